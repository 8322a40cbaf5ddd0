/*
 * Holds typed references to the views of the dialog_payment_method layout, under a LinearLayout
 * root: an amount TextView, two LinearLayout rows for WeChat and Alipay, and a cancel TextView.
 * inflate creates the view tree and hands it to bind, which resolves all four IDs in a fixed
 * order. bind either returns a complete binding or throws. Callers read the public fields, and the
 * root is reachable only through getRoot.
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
 * View binding for the payment-method sheet: amount, WeChat and Alipay rows, cancel.
 */
public final class DialogPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderAmount;

  /**
   * Typed as LinearLayout; if the layout makes this view a different type, the typed assignment in
   * bind fails at runtime with ClassCastException.
   */
  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final TextView btnCancel;

  private DialogPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOrderAmount,
      @NonNull LinearLayout llWechatPay,
      @NonNull LinearLayout llAliPay,
      @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.tvOrderAmount = tvOrderAmount;
    this.llWechatPay = llWechatPay;
    this.llAliPay = llAliPay;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by hand below;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvOrderAmount is present but llWechatPay is absent, the break leaves id at
      // R.id.llWechatPay, so the message names that view.
      id = R.id.tvOrderAmount;
      TextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.llWechatPay;
      LinearLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.llAliPay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new DialogPaymentMethodBinding((LinearLayout) rootView, tvOrderAmount, llWechatPay, llAliPay, btnCancel);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message; the
    // exception is raised even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
