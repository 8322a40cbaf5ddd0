/*
 * Binds an item whose root is itself a RecentStudyCardView and exposes it through both getRoot and
 * the recentStudyCard field as one shared reference. The inflate overloads build item_study_record
 * and call bind, which performs no child lookup.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavio.tdd.growth.R;
import com.dortavio.tdd.growth.ui.widget.RecentStudyCardView;

public final class ItemStudyRecordBinding implements ViewBinding {
  @NonNull
  private final RecentStudyCardView rootView;

  @NonNull
  public final RecentStudyCardView recentStudyCard;

  private ItemStudyRecordBinding(@NonNull RecentStudyCardView rootView,
      @NonNull RecentStudyCardView recentStudyCard) {
    this.rootView = rootView;
    this.recentStudyCard = recentStudyCard;
  }

  @Override
  @NonNull
  public RecentStudyCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyRecordBinding bind(@NonNull View rootView) {
    // Checked first, so a null root fails with a NullPointerException naming rootView rather than
    // inside the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RecentStudyCardView; any other type makes this cast throw
    // ClassCastException.
    RecentStudyCardView recentStudyCard = (RecentStudyCardView) rootView;

    return new ItemStudyRecordBinding((RecentStudyCardView) rootView, recentStudyCard);
  }
}
