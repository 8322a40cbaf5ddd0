/*
 * Holds a typed reference to the single TextView of the item_coupon_footer layout, under a
 * LinearLayout root. inflate builds the tree, and bind checks that tvViewInvalid exists before
 * wrapping it, so callers can use the field without null checks.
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
 * View binding for the coupon list footer that links to the invalid coupons.
 */
public final class ItemCouponFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvViewInvalid;

  private ItemCouponFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvViewInvalid) {
    this.rootView = rootView;
    this.tvViewInvalid = tvViewInvalid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters, then adds the footer when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvViewInvalid;
      TextView tvViewInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvViewInvalid == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is given a view from a layout
      // whose root is another type.
      return new ItemCouponFooterBinding((LinearLayout) rootView, tvViewInvalid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
