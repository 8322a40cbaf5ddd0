/*
 * Binds the order-information card used for orders awaiting payment to typed final fields. The
 * LinearLayout root holds order-number and order-time rows with their text, a divider, a coupon
 * countdown text and a copy button. The inflate overloads create
 * R.layout.view_pending_payment_order_info and pass it to bind. bind finds the children by id and
 * throws naming the first one missing; it also exposes the root a second time under its own layout
 * name.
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
 * 待付款订单信息卡片绑定
 */
public final class ViewPendingPaymentOrderInfoBinding implements ViewBinding {
  /**
   * Holds the same object as layoutPendingPaymentOrderInfoCard.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPendingPaymentCopy;

  /**
   * Not a child: bind assigns the root view itself here, so changes made through this field, such
   * as visibility, apply to the whole card.
   */
  @NonNull
  public final LinearLayout layoutPendingPaymentOrderInfoCard;

  @NonNull
  public final LinearLayout layoutPendingPaymentOrderNumber;

  @NonNull
  public final LinearLayout layoutPendingPaymentOrderTime;

  @NonNull
  public final TextView tvPendingPaymentCouponCountdown;

  @NonNull
  public final TextView tvPendingPaymentOrderNumber;

  /**
   * Typed as plain View, so the divider may be any view class in the layout without breaking the
   * binding.
   */
  @NonNull
  public final View tvPendingPaymentOrderNumberDivider;

  @NonNull
  public final TextView tvPendingPaymentOrderTime;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ViewPendingPaymentOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPendingPaymentCopy,
      @NonNull LinearLayout layoutPendingPaymentOrderInfoCard,
      @NonNull LinearLayout layoutPendingPaymentOrderNumber,
      @NonNull LinearLayout layoutPendingPaymentOrderTime,
      @NonNull TextView tvPendingPaymentCouponCountdown,
      @NonNull TextView tvPendingPaymentOrderNumber,
      @NonNull View tvPendingPaymentOrderNumberDivider,
      @NonNull TextView tvPendingPaymentOrderTime) {
    this.rootView = rootView;
    this.btnPendingPaymentCopy = btnPendingPaymentCopy;
    this.layoutPendingPaymentOrderInfoCard = layoutPendingPaymentOrderInfoCard;
    this.layoutPendingPaymentOrderNumber = layoutPendingPaymentOrderNumber;
    this.layoutPendingPaymentOrderTime = layoutPendingPaymentOrderTime;
    this.tvPendingPaymentCouponCountdown = tvPendingPaymentCouponCountdown;
    this.tvPendingPaymentOrderNumber = tvPendingPaymentOrderNumber;
    this.tvPendingPaymentOrderNumberDivider = tvPendingPaymentOrderNumberDivider;
    this.tvPendingPaymentOrderTime = tvPendingPaymentOrderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPendingPaymentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the card, not parent, comes back; parent must be non-null when
   * attachToParent is true because addView is called on it.
   */
  @NonNull
  public static ViewPendingPaymentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pending_payment_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast both for the card field and for the root.
   */
  @NonNull
  public static ViewPendingPaymentOrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnPendingPaymentCopy;
      TextView btnPendingPaymentCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnPendingPaymentCopy == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by cast rather than by a child lookup. id is not
      // updated here, but no break follows this step, so the reported id can never be wrong
      // because of it.
      LinearLayout layoutPendingPaymentOrderInfoCard = (LinearLayout) rootView;

      // Lookups run in field order, so a layout missing both layoutPendingPaymentOrderNumber and
      // tvPendingPaymentOrderTime reports only the former.
      id = R.id.layoutPendingPaymentOrderNumber;
      LinearLayout layoutPendingPaymentOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingPaymentOrderNumber == null) {
        break missingId;
      }

      id = R.id.layoutPendingPaymentOrderTime;
      LinearLayout layoutPendingPaymentOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingPaymentOrderTime == null) {
        break missingId;
      }

      id = R.id.tvPendingPaymentCouponCountdown;
      TextView tvPendingPaymentCouponCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentCouponCountdown == null) {
        break missingId;
      }

      id = R.id.tvPendingPaymentOrderNumber;
      TextView tvPendingPaymentOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPendingPaymentOrderNumberDivider;
      View tvPendingPaymentOrderNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentOrderNumberDivider == null) {
        break missingId;
      }

      id = R.id.tvPendingPaymentOrderTime;
      TextView tvPendingPaymentOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentOrderTime == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as the card layout, so both fields refer
      // to one view.
      return new ViewPendingPaymentOrderInfoBinding((LinearLayout) rootView,
          btnPendingPaymentCopy, layoutPendingPaymentOrderInfoCard,
          layoutPendingPaymentOrderNumber, layoutPendingPaymentOrderTime,
          tvPendingPaymentCouponCountdown, tvPendingPaymentOrderNumber,
          tvPendingPaymentOrderNumberDivider, tvPendingPaymentOrderTime);
    }
    // Turns the failed numeric id into a package:id/entry name, such as one ending in
    // id/tvPendingPaymentOrderTime, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so a layout that lacks a required child stops at bind time
    // rather than leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
