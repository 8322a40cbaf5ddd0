/*
 * Keeps typed references to the root of the dialog_redeem_success layout and to its three
 * TextViews. Unlike a LinearLayout-rooted layout, this root is a FrameLayout, both in the field
 * and in getRoot. The inflate overloads pass the root to bind, which resolves the TextViews in
 * order and either returns a complete binding or throws naming the first missing ID.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.profile.R;

public final class DialogRedeemSuccessBinding implements ViewBinding {
  /**
   * FrameLayout here, so bind's cast and getRoot's return type both depend on the layout's root
   * being a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCountdownTip;

  @NonNull
  public final TextView tvDialogCheck;

  @NonNull
  public final TextView tvTargetPage;

  /**
   * Private, so instances come only from bind once all three TextViews are found.
   */
  private DialogRedeemSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCountdownTip, @NonNull TextView tvDialogCheck,
      @NonNull TextView tvTargetPage) {
    this.rootView = rootView;
    this.tvCountdownTip = tvCountdownTip;
    this.tvDialogCheck = tvDialogCheck;
    this.tvTargetPage = tvTargetPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller is responsible for placing the root.
   */
  @NonNull
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means only the addView below attaches the root; attachToParent true therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redeem_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemSuccessBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its ID for the error message.
    int id;
    missingId: {
      // Lookup order decides the reported ID. With tvDialogCheck and tvTargetPage both absent, the
      // message names tvDialogCheck.
      id = R.id.tvCountdownTip;
      TextView tvCountdownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTip == null) {
        break missingId;
      }

      id = R.id.tvDialogCheck;
      TextView tvDialogCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCheck == null) {
        break missingId;
      }

      id = R.id.tvTargetPage;
      TextView tvTargetPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetPage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new DialogRedeemSuccessBinding((FrameLayout) rootView, tvCountdownTip, tvDialogCheck,
          tvTargetPage);
    }
    // getResourceName turns the ID of the missing child into package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
