/*
 * Holds typed references to the views of the completed-order price card: the coupon-discount and
 * gift-product rows, and text views for order total, coupon name, coupon discount, gift product
 * and actual payment. inflate builds the layout and passes the root to bind, which can also be
 * called on an existing view. bind performs seven id lookups in a fixed order, stopping and
 * throwing at the first miss. The price-card field is the root view, not a separate child.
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
 * Instances come only from bind, after all seven lookups have returned non-null views, so no
 * public field is ever null.
 */
public final class ViewOrderCompletedOrderPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOrderCompletedCouponDiscount;

  @NonNull
  public final LinearLayout layoutOrderCompletedGiftProduct;

  @NonNull
  public final LinearLayout layoutOrderCompletedPriceCard;

  @NonNull
  public final TextView tvOrderCompletedActualPayment;

  @NonNull
  public final TextView tvOrderCompletedCouponDiscount;

  @NonNull
  public final TextView tvOrderCompletedCouponName;

  @NonNull
  public final TextView tvOrderCompletedGiftProduct;

  @NonNull
  public final TextView tvOrderCompletedOrderTotal;

  /**
   * Private so that the checks in bind cannot be bypassed; the constructor only stores what it is
   * given.
   */
  private ViewOrderCompletedOrderPriceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOrderCompletedCouponDiscount,
      @NonNull LinearLayout layoutOrderCompletedGiftProduct,
      @NonNull LinearLayout layoutOrderCompletedPriceCard,
      @NonNull TextView tvOrderCompletedActualPayment,
      @NonNull TextView tvOrderCompletedCouponDiscount,
      @NonNull TextView tvOrderCompletedCouponName, @NonNull TextView tvOrderCompletedGiftProduct,
      @NonNull TextView tvOrderCompletedOrderTotal) {
    this.rootView = rootView;
    this.layoutOrderCompletedCouponDiscount = layoutOrderCompletedCouponDiscount;
    this.layoutOrderCompletedGiftProduct = layoutOrderCompletedGiftProduct;
    this.layoutOrderCompletedPriceCard = layoutOrderCompletedPriceCard;
    this.tvOrderCompletedActualPayment = tvOrderCompletedActualPayment;
    this.tvOrderCompletedCouponDiscount = tvOrderCompletedCouponDiscount;
    this.tvOrderCompletedCouponName = tvOrderCompletedCouponName;
    this.tvOrderCompletedGiftProduct = tvOrderCompletedGiftProduct;
    this.tvOrderCompletedOrderTotal = tvOrderCompletedOrderTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderCompletedOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent-supplied layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderCompletedOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the new root; a non-null parent
    // contributes only layout params.
    View root = inflater.inflate(R.layout.view_order_completed_order_price, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent, so attachToParent true with a null parent throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderCompletedOrderPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Only a break leaves this block without returning, and id then names the failed lookup. For
    // example, if the coupon-name text view is missing, the four lookups before it have succeeded,
    // id is R.id.tvOrderCompletedCouponName, and the gift-product and order-total lookups are
    // skipped.
    missingId: {
      id = R.id.layoutOrderCompletedCouponDiscount;
      // A view with this id but of a class other than LinearLayout causes a ClassCastException at
      // this assignment.
      LinearLayout layoutOrderCompletedCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCompletedCouponDiscount == null) {
        break missingId;
      }

      id = R.id.layoutOrderCompletedGiftProduct;
      LinearLayout layoutOrderCompletedGiftProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCompletedGiftProduct == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so id is left unchanged; a root of any other class
      // fails here with ClassCastException.
      LinearLayout layoutOrderCompletedPriceCard = (LinearLayout) rootView;

      id = R.id.tvOrderCompletedActualPayment;
      TextView tvOrderCompletedActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedActualPayment == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedCouponDiscount;
      TextView tvOrderCompletedCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedCouponName;
      TextView tvOrderCompletedCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedCouponName == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedGiftProduct;
      TextView tvOrderCompletedGiftProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedGiftProduct == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedOrderTotal;
      TextView tvOrderCompletedOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedOrderTotal == null) {
        break missingId;
      }

      // rootView fills both the root field and the price-card field, so they refer to one view.
      return new ViewOrderCompletedOrderPriceBinding((LinearLayout) rootView,
          layoutOrderCompletedCouponDiscount, layoutOrderCompletedGiftProduct,
          layoutOrderCompletedPriceCard, tvOrderCompletedActualPayment,
          tvOrderCompletedCouponDiscount, tvOrderCompletedCouponName, tvOrderCompletedGiftProduct,
          tvOrderCompletedOrderTotal);
    }
    // getResourceName turns the id into its qualified resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
