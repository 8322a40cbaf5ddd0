/*
 * Holds typed references to the views of the cancelled-order price card: the coupon-discount and
 * gift-product rows, and text views for the order total, coupon name, coupon discount, gift
 * product and actual payment. inflate builds the layout and passes its root to bind, and bind can
 * also be called directly on an existing view. bind makes seven id lookups in a fixed order and
 * throws on the first one that is missing. The price-card field is the root view itself rather
 * than a looked-up child.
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
 * An instance exists only once bind has found all seven children, so none of the public fields is
 * ever null.
 */
public final class ViewOrderCancelledOrderPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOrderCancelledCouponDiscount;

  @NonNull
  public final LinearLayout layoutOrderCancelledGiftProduct;

  @NonNull
  public final LinearLayout layoutOrderCancelledPriceCard;

  @NonNull
  public final TextView tvOrderCancelledActualPayment;

  @NonNull
  public final TextView tvOrderCancelledCouponDiscount;

  @NonNull
  public final TextView tvOrderCancelledCouponName;

  @NonNull
  public final TextView tvOrderCancelledGiftProduct;

  @NonNull
  public final TextView tvOrderCancelledOrderTotal;

  /**
   * Private, so construction is reachable only through bind, which has already null-checked every
   * argument.
   */
  private ViewOrderCancelledOrderPriceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOrderCancelledCouponDiscount,
      @NonNull LinearLayout layoutOrderCancelledGiftProduct,
      @NonNull LinearLayout layoutOrderCancelledPriceCard,
      @NonNull TextView tvOrderCancelledActualPayment,
      @NonNull TextView tvOrderCancelledCouponDiscount,
      @NonNull TextView tvOrderCancelledCouponName, @NonNull TextView tvOrderCancelledGiftProduct,
      @NonNull TextView tvOrderCancelledOrderTotal) {
    this.rootView = rootView;
    this.layoutOrderCancelledCouponDiscount = layoutOrderCancelledCouponDiscount;
    this.layoutOrderCancelledGiftProduct = layoutOrderCancelledGiftProduct;
    this.layoutOrderCancelledPriceCard = layoutOrderCancelledPriceCard;
    this.tvOrderCancelledActualPayment = tvOrderCancelledActualPayment;
    this.tvOrderCancelledCouponDiscount = tvOrderCancelledCouponDiscount;
    this.tvOrderCancelledCouponName = tvOrderCancelledCouponName;
    this.tvOrderCancelledGiftProduct = tvOrderCancelledGiftProduct;
    this.tvOrderCancelledOrderTotal = tvOrderCancelledOrderTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderCancelledOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderCancelledOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that the call returns the new root; the parent, when
    // given, is used only for layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.view_order_cancelled_order_price, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderCancelledOrderPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Reaching the code after this block means a break fired, and id then names the failed lookup.
    // For example, if both row layouts are found but the actual-payment text view is not, id is
    // R.id.tvOrderCancelledActualPayment and the remaining four ids are never checked.
    missingId: {
      id = R.id.layoutOrderCancelledCouponDiscount;
      // A view found with this id but of another class fails with ClassCastException at this
      // assignment instead of the missing-view error.
      LinearLayout layoutOrderCancelledCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCancelledCouponDiscount == null) {
        break missingId;
      }

      id = R.id.layoutOrderCancelledGiftProduct;
      LinearLayout layoutOrderCancelledGiftProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCancelledGiftProduct == null) {
        break missingId;
      }

      // No lookup is needed because the card is the root, so id is unchanged; a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout layoutOrderCancelledPriceCard = (LinearLayout) rootView;

      id = R.id.tvOrderCancelledActualPayment;
      TextView tvOrderCancelledActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelledActualPayment == null) {
        break missingId;
      }

      id = R.id.tvOrderCancelledCouponDiscount;
      TextView tvOrderCancelledCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelledCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tvOrderCancelledCouponName;
      TextView tvOrderCancelledCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelledCouponName == null) {
        break missingId;
      }

      id = R.id.tvOrderCancelledGiftProduct;
      TextView tvOrderCancelledGiftProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelledGiftProduct == null) {
        break missingId;
      }

      id = R.id.tvOrderCancelledOrderTotal;
      TextView tvOrderCancelledOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelledOrderTotal == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and the price-card field.
      return new ViewOrderCancelledOrderPriceBinding((LinearLayout) rootView,
          layoutOrderCancelledCouponDiscount, layoutOrderCancelledGiftProduct,
          layoutOrderCancelledPriceCard, tvOrderCancelledActualPayment,
          tvOrderCancelledCouponDiscount, tvOrderCancelledCouponName, tvOrderCancelledGiftProduct,
          tvOrderCancelledOrderTotal);
    }
    // The numeric id is turned into its resource name so that the exception message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, not as a dedicated
    // exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
