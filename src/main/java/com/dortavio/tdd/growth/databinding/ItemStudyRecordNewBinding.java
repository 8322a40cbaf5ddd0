/*
 * Binds a LinearLayout item holding a RecyclerView for a video list and TextViews for a date and a
 * study count. The inflate overloads create item_study_record_new and call bind. bind looks up the
 * three children in turn and constructs the holder only when every lookup succeeds. An existing
 * root can also be passed to bind directly.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.growth.R;

public final class ItemStudyRecordNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStudyCount;

  private ItemStudyRecordNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVideoList, @NonNull TextView tvDate, @NonNull TextView tvStudyCount) {
    this.rootView = rootView;
    this.rvVideoList = rvVideoList;
    this.tvDate = tvDate;
    this.tvStudyCount = tvStudyCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so parent must be
    // non-null whenever it is true.
    View root = inflater.inflate(R.layout.item_study_record_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyRecordNewBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: rvVideoList is checked first, so a layout missing both it and
    // tvStudyCount reports only rvVideoList.
    missingId: {
      id = R.id.rvVideoList;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvStudyCount;
      TextView tvStudyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyCount == null) {
        break missingId;
      }

      return new ItemStudyRecordNewBinding((LinearLayout) rootView, rvVideoList, tvDate,
          tvStudyCount);
    }
    // Reached only by a break. The message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
