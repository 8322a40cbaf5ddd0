/*
 * Binds the layout shown when the tudou coin balance is too low to pay, giving typed access to its
 * recharge rows, price labels and tip text. The inflate overloads create the tree and pass its
 * root to bind. bind looks up nine children by ID in order, treats the root itself as
 * llTuDouInsufficient, and throws at the first ID it cannot find. The resulting binding holds
 * final references to those views and exposes the root through getRoot.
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

public final class LayoutPaymentTudouCoinInsufficientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up like the other rows; bind sets no click handling on it, so wiring the recharge
   * action belongs to the caller.
   */
  @NonNull
  public final LinearLayout llGoToRecharge;

  /**
   * The two recharge rows each pair with a name and a price TextView; bind requires both rows, so
   * a layout showing only one option must still contain both IDs.
   */
  @NonNull
  public final LinearLayout llRecharge1;

  @NonNull
  public final LinearLayout llRecharge2;

  /**
   * Not a separate child: it is the root LinearLayout, so it and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout llTuDouInsufficient;

  @NonNull
  public final TextView tvInsufficientTip;

  @NonNull
  public final TextView tvRecharge1Name;

  @NonNull
  public final TextView tvRecharge1Price;

  @NonNull
  public final TextView tvRecharge2Name;

  @NonNull
  public final TextView tvRecharge2Price;

  @NonNull
  public final View viewRechargeDivider;

  private LayoutPaymentTudouCoinInsufficientBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGoToRecharge, @NonNull LinearLayout llRecharge1,
      @NonNull LinearLayout llRecharge2, @NonNull LinearLayout llTuDouInsufficient,
      @NonNull TextView tvInsufficientTip, @NonNull TextView tvRecharge1Name,
      @NonNull TextView tvRecharge1Price, @NonNull TextView tvRecharge2Name,
      @NonNull TextView tvRecharge2Price, @NonNull View viewRechargeDivider) {
    this.rootView = rootView;
    this.llGoToRecharge = llGoToRecharge;
    this.llRecharge1 = llRecharge1;
    this.llRecharge2 = llRecharge2;
    this.llTuDouInsufficient = llTuDouInsufficient;
    this.tvInsufficientTip = tvInsufficientTip;
    this.tvRecharge1Name = tvRecharge1Name;
    this.tvRecharge1Price = tvRecharge1Price;
    this.tvRecharge2Name = tvRecharge2Name;
    this.tvRecharge2Price = tvRecharge2Price;
    this.viewRechargeDivider = viewRechargeDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentTudouCoinInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentTudouCoinInsufficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters and attaches separately, so the returned
    // root is this layout's LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.layout_payment_tudou_coin_insufficient, parent, false);
    // When this flag is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentTudouCoinInsufficientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llGoToRecharge;
      LinearLayout llGoToRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llGoToRecharge == null) {
        break missingId;
      }

      id = R.id.llRecharge1;
      LinearLayout llRecharge1 = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge1 == null) {
        break missingId;
      }

      id = R.id.llRecharge2;
      LinearLayout llRecharge2 = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge2 == null) {
        break missingId;
      }

      // The root is cast directly with no lookup, so id still holds the llRecharge2 ID; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llTuDouInsufficient = (LinearLayout) rootView;

      id = R.id.tvInsufficientTip;
      TextView tvInsufficientTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientTip == null) {
        break missingId;
      }

      id = R.id.tvRecharge1Name;
      TextView tvRecharge1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge1Name == null) {
        break missingId;
      }

      id = R.id.tvRecharge1Price;
      TextView tvRecharge1Price = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge1Price == null) {
        break missingId;
      }

      id = R.id.tvRecharge2Name;
      TextView tvRecharge2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge2Name == null) {
        break missingId;
      }

      id = R.id.tvRecharge2Price;
      TextView tvRecharge2Price = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge2Price == null) {
        break missingId;
      }

      id = R.id.viewRechargeDivider;
      // Typed as plain View, so any view class with this ID satisfies the lookup.
      View viewRechargeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewRechargeDivider == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView is passed both as the root and,
      // through the earlier cast, as llTuDouInsufficient.
      return new LayoutPaymentTudouCoinInsufficientBinding((LinearLayout) rootView,
          llGoToRecharge, llRecharge1, llRecharge2, llTuDouInsufficient, tvInsufficientTip,
          tvRecharge1Name, tvRecharge1Price, tvRecharge2Name, tvRecharge2Price, viewRechargeDivider);
    }
    // Converts the failed ID into its resource name for the message, such as one ending in
    // id/tvRecharge2Price when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
