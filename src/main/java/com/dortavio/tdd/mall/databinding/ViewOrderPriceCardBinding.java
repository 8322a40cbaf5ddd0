/*
 * Binds the order price card to typed final fields. Its LinearLayout root holds coupon-discount
 * and gift rows plus text for the order total, coupon name, coupon discount, gift product and
 * actual payment. Both inflate overloads turn R.layout.view_order_price_card into a view tree and
 * pass it to bind. bind finds seven children by id in field order and either builds the binding or
 * throws naming the first missing id.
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
 * 订单总价卡片绑定
 */
public final class ViewOrderPriceCardBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCouponDiscount;

  @NonNull
  public final LinearLayout layoutGiftProduct;

  @NonNull
  public final TextView tvActualPayment;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvGiftProduct;

  @NonNull
  public final TextView tvOrderTotal;

  /**
   * Private, so only bind creates instances, once every child has been found.
   */
  private ViewOrderPriceCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCouponDiscount, @NonNull LinearLayout layoutGiftProduct,
      @NonNull TextView tvActualPayment, @NonNull TextView tvCouponDiscount,
      @NonNull TextView tvCouponName, @NonNull TextView tvGiftProduct,
      @NonNull TextView tvOrderTotal) {
    this.rootView = rootView;
    this.layoutCouponDiscount = layoutCouponDiscount;
    this.layoutGiftProduct = layoutGiftProduct;
    this.tvActualPayment = tvActualPayment;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponName = tvCouponName;
    this.tvGiftProduct = tvGiftProduct;
    this.tvOrderTotal = tvOrderTotal;
  }

  /**
   * Returns the same root on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPriceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params even when not attached. attachToRoot stays false so the
   * card, not parent, is returned, and addView attaches it instead. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ViewOrderPriceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_price_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null, so a layout lacking both
   * layoutGiftProduct and tvOrderTotal reports only layoutGiftProduct.
   */
  @NonNull
  public static ViewOrderPriceCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break jumps past the constructor to the error path, with id left at the failing lookup.
    missingId: {
      id = R.id.layoutCouponDiscount;
      LinearLayout layoutCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponDiscount == null) {
        break missingId;
      }

      id = R.id.layoutGiftProduct;
      LinearLayout layoutGiftProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftProduct == null) {
        break missingId;
      }

      id = R.id.tvActualPayment;
      TextView tvActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPayment == null) {
        break missingId;
      }

      id = R.id.tvCouponDiscount;
      TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvGiftProduct;
      TextView tvGiftProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftProduct == null) {
        break missingId;
      }

      id = R.id.tvOrderTotal;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast fails if the root is not a
      // LinearLayout.
      return new ViewOrderPriceCardBinding((LinearLayout) rootView, layoutCouponDiscount,
          layoutGiftProduct, tvActualPayment, tvCouponDiscount, tvCouponName, tvGiftProduct,
          tvOrderTotal);
    }
    // Converts the numeric id into its package:id/entry name, so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
