/*
 * Binds the price card used for orders awaiting payment to typed final fields. Its LinearLayout
 * root holds coupon-discount and gift rows and text for order total, coupon name, coupon discount,
 * gift product and actual payment. The inflate overloads create
 * R.layout.view_pending_payment_order_price and hand it to bind. bind resolves the children by id,
 * takes the root itself as the price-card layout, and throws naming the first missing id.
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
 * 待付款订单总价卡片绑定
 */
public final class ViewPendingPaymentOrderPriceBinding implements ViewBinding {
  /**
   * The same object as layoutPendingPaymentPriceCard; bind sets both from the one root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPendingPaymentCouponDiscount;

  @NonNull
  public final LinearLayout layoutPendingPaymentGiftProduct;

  /**
   * Not looked up: bind assigns the root view itself, so hiding this field hides the entire card.
   */
  @NonNull
  public final LinearLayout layoutPendingPaymentPriceCard;

  @NonNull
  public final TextView tvPendingPaymentActualPayment;

  @NonNull
  public final TextView tvPendingPaymentCouponDiscount;

  @NonNull
  public final TextView tvPendingPaymentCouponName;

  @NonNull
  public final TextView tvPendingPaymentGiftProduct;

  @NonNull
  public final TextView tvPendingPaymentOrderTotal;

  /**
   * Private, so only bind builds instances, after six child lookups and the root cast have
   * succeeded.
   */
  private ViewPendingPaymentOrderPriceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPendingPaymentCouponDiscount,
      @NonNull LinearLayout layoutPendingPaymentGiftProduct,
      @NonNull LinearLayout layoutPendingPaymentPriceCard,
      @NonNull TextView tvPendingPaymentActualPayment,
      @NonNull TextView tvPendingPaymentCouponDiscount,
      @NonNull TextView tvPendingPaymentCouponName,
      @NonNull TextView tvPendingPaymentGiftProduct,
      @NonNull TextView tvPendingPaymentOrderTotal) {
    this.rootView = rootView;
    this.layoutPendingPaymentCouponDiscount = layoutPendingPaymentCouponDiscount;
    this.layoutPendingPaymentGiftProduct = layoutPendingPaymentGiftProduct;
    this.layoutPendingPaymentPriceCard = layoutPendingPaymentPriceCard;
    this.tvPendingPaymentActualPayment = tvPendingPaymentActualPayment;
    this.tvPendingPaymentCouponDiscount = tvPendingPaymentCouponDiscount;
    this.tvPendingPaymentCouponName = tvPendingPaymentCouponName;
    this.tvPendingPaymentGiftProduct = tvPendingPaymentGiftProduct;
    this.tvPendingPaymentOrderTotal = tvPendingPaymentOrderTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPendingPaymentOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params for the root; attachToRoot false keeps the returned view the
   * card itself.
   */
  @NonNull
  public static ViewPendingPaymentOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pending_payment_order_price, parent, false);
    // parent must be non-null here, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for reporting: lookups stop at the first null, so a layout without
   * layoutPendingPaymentCouponDiscount reports that id even if later views are also absent.
   */
  @NonNull
  public static ViewPendingPaymentOrderPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break leaves the block before the constructor, with id holding the failed lookup.
    missingId: {
      id = R.id.layoutPendingPaymentCouponDiscount;
      LinearLayout layoutPendingPaymentCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingPaymentCouponDiscount == null) {
        break missingId;
      }

      id = R.id.layoutPendingPaymentGiftProduct;
      LinearLayout layoutPendingPaymentGiftProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingPaymentGiftProduct == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by cast instead of a child search. A root that is
      // not a LinearLayout throws a ClassCastException here, after the two earlier lookups. id
      // still holds the previous lookup's value, but no break follows, so reporting is unaffected.
      LinearLayout layoutPendingPaymentPriceCard = (LinearLayout) rootView;

      id = R.id.tvPendingPaymentActualPayment;
      TextView tvPendingPaymentActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentActualPayment == null) {
        break missingId;
      }

      id = R.id.tvPendingPaymentCouponDiscount;
      TextView tvPendingPaymentCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tvPendingPaymentCouponName;
      TextView tvPendingPaymentCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentCouponName == null) {
        break missingId;
      }

      id = R.id.tvPendingPaymentGiftProduct;
      TextView tvPendingPaymentGiftProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentGiftProduct == null) {
        break missingId;
      }

      id = R.id.tvPendingPaymentOrderTotal;
      TextView tvPendingPaymentOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentOrderTotal == null) {
        break missingId;
      }

      // Reached only after all six child lookups returned a view; the root appears twice, as root
      // and as the price-card layout.
      return new ViewPendingPaymentOrderPriceBinding((LinearLayout) rootView,
          layoutPendingPaymentCouponDiscount, layoutPendingPaymentGiftProduct,
          layoutPendingPaymentPriceCard, tvPendingPaymentActualPayment,
          tvPendingPaymentCouponDiscount, tvPendingPaymentCouponName, tvPendingPaymentGiftProduct,
          tvPendingPaymentOrderTotal);
    }
    // getResourceName yields a package:id/entry name, so the message identifies which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
