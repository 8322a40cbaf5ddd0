/*
 * Binds the phone verification dialog's views to typed fields: a LinearLayout root, cancel,
 * confirm and send-code TextViews, a code EditText and a phone TextView. Both inflate overloads
 * end in bind, which looks up each child by id. It builds the instance only if all five are found;
 * otherwise it throws with the first missing id's name. The fields are final and set once, so
 * callers read the views straight from them and reach the root through getRoot.
 */
package com.dortavio.tdd.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.account.R;

public final class DialogOriginalPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, which has already checked that every child exists.
   */
  private DialogOriginalPhoneVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView btnSendCode,
      @NonNull EditText etVerificationCode, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnSendCode = btnSendCode;
    this.etVerificationCode = etVerificationCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOriginalPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, the one combination that never touches
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOriginalPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root rather
    // than parent, which is what bind needs. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_original_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOriginalPhoneVerifyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one can be named in the error below.
    int id;
    // Lookups run in the order written, and the first null ends the block. If btnCancel and
    // tvPhone are both absent, the error names btnCancel.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.etVerificationCode;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new DialogOriginalPhoneVerifyBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnSendCode, etVerificationCode, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
