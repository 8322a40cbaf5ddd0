/*
 * Binds the order-information card, a LinearLayout root holding rows and text for order number,
 * order time, payment method, payment time, cancel time and after-sale period, plus a countdown
 * text and a copy button, to one typed final field per view. Both inflate overloads build the tree
 * from R.layout.view_order_info_card and hand it to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws naming the first absent id. Callers then
 * reach the views through getRoot and the public fields, which are final and never re-resolved, so
 * the binding reflects the tree as it was when bound.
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
 * 订单信息卡片绑定
 */
public final class ViewOrderInfoCardBinding implements ViewBinding {
  /**
   * Root of the card; bind casts the view it receives to LinearLayout, so the layout's top element
   * must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final LinearLayout llAfterSaleValidPeriod;

  @NonNull
  public final LinearLayout llCancelTime;

  @NonNull
  public final LinearLayout llOrderNumber;

  @NonNull
  public final LinearLayout llOrderTime;

  @NonNull
  public final LinearLayout llPaymentMethod;

  @NonNull
  public final LinearLayout llPaymentTime;

  @NonNull
  public final TextView tvAfterSaleValidPeriod;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentTime;

  /**
   * Private, so instances come only from bind, after every argument has been found; each argument
   * is stored in the field of the same name.
   */
  private ViewOrderInfoCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull LinearLayout llAfterSaleValidPeriod, @NonNull LinearLayout llCancelTime,
      @NonNull LinearLayout llOrderNumber, @NonNull LinearLayout llOrderTime,
      @NonNull LinearLayout llPaymentMethod, @NonNull LinearLayout llPaymentTime,
      @NonNull TextView tvAfterSaleValidPeriod, @NonNull TextView tvCancelTime,
      @NonNull TextView tvCountdown, @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderTime,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentTime) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.llAfterSaleValidPeriod = llAfterSaleValidPeriod;
    this.llCancelTime = llCancelTime;
    this.llOrderNumber = llOrderNumber;
    this.llOrderTime = llOrderTime;
    this.llPaymentMethod = llPaymentMethod;
    this.llPaymentTime = llPaymentTime;
    this.tvAfterSaleValidPeriod = tvAfterSaleValidPeriod;
    this.tvCancelTime = tvCancelTime;
    this.tvCountdown = tvCountdown;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderTime = tvOrderTime;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentTime = tvPaymentTime;
  }

  /**
   * Returns the same root instance on each call; this is the view to add to a container or set as
   * screen content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static ViewOrderInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even when it is not
   * attached.
   */
  @NonNull
  public static ViewOrderInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater would return parent instead of the
    // card, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.view_order_info_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup, so if both btnCopy and tvCountdown are absent only btnCopy is
   * reported. The id of the root itself is never looked up.
   */
  @NonNull
  public static ViewOrderInfoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break leaves the labeled block and skips the constructor, falling through to the error
    // path with id still holding the id that failed.
    missingId: {
      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.llAfterSaleValidPeriod;
      LinearLayout llAfterSaleValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llAfterSaleValidPeriod == null) {
        break missingId;
      }

      id = R.id.llCancelTime;
      LinearLayout llCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (llCancelTime == null) {
        break missingId;
      }

      id = R.id.llOrderNumber;
      LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.llOrderTime;
      LinearLayout llOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTime == null) {
        break missingId;
      }

      id = R.id.llPaymentMethod;
      LinearLayout llPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.llPaymentTime;
      LinearLayout llPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentTime == null) {
        break missingId;
      }

      id = R.id.tvAfterSaleValidPeriod;
      TextView tvAfterSaleValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSaleValidPeriod == null) {
        break missingId;
      }

      id = R.id.tvCancelTime;
      TextView tvCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPaymentTime;
      TextView tvPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ViewOrderInfoCardBinding((LinearLayout) rootView, btnCopy,
          llAfterSaleValidPeriod, llCancelTime, llOrderNumber, llOrderTime, llPaymentMethod,
          llPaymentTime, tvAfterSaleValidPeriod, tvCancelTime, tvCountdown, tvOrderNumber,
          tvOrderTime, tvPaymentMethod, tvPaymentTime);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so a
    // missing tvOrderTime gives a message ending in id/tvOrderTime.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try, and a layout mismatch surfaces when
    // bind runs rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
