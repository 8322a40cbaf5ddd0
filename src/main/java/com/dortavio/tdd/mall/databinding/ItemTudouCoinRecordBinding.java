/*
 * Binds two TextViews, tvRecordTitle and tvRecordTime, inside a LinearLayout row root. inflate
 * creates the row and delegates to bind, which looks both up by ID and throws, naming whichever is
 * missing first.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.mall.R;

/**
 * View binding for one coin recharge package: title and price.
 */
public final class ItemTudouCoinRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvRecordTime;

  private ItemTudouCoinRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecordTitle,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.tvRecordTitle = tvRecordTitle;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTudouCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the row is neither attached nor given LayoutParams from its root
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTudouCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tudou_coin_record, parent, false);
    // Attaching happens only here when asked, since inflate above never attaches; the caller must
    // then pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTudouCoinRecordBinding bind(@NonNull View rootView) {
    int id;
    // tvRecordTitle is checked first, so if both are missing the message names tvRecordTitle.
    missingId: {
      id = R.id.tvRecordTitle;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; rootView must be a LinearLayout or the cast
      // throws.
      return new ItemTudouCoinRecordBinding((LinearLayout) rootView, tvRecordTitle, tvRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure raised for a layout missing a required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
