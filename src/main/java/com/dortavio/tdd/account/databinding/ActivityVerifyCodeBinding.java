/*
 * Gives typed access to the thirteen child views of the verify-code layout under a LinearLayout
 * root. The inflate overloads both end in bind, which resolves the views in field order from
 * etCodeInput to tvResend and builds the binding only when none is missing. The six code boxes are
 * separate fields, tvCode1 to tvCode6, rather than an array, so code that fills them by position
 * has to map each index to its field itself.
 */
package com.dortavio.tdd.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.account.R;

/**
 * Binds the verify-code screen: the hidden code field over its six digit boxes, the hint and the resend label.
 */
public final class ActivityVerifyCodeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose LinearLayout return type matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final FrameLayout flCodeInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCodeBoxes;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvResend;

  /**
   * Only bind calls this, after all thirteen lookups have returned views.
   */
  private ActivityVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etCodeInput, @NonNull FrameLayout flCodeInput, @NonNull ImageView ivBack, @NonNull LinearLayout llCodeBoxes, @NonNull TextView tvCode1, @NonNull TextView tvCode2, @NonNull TextView tvCode3, @NonNull TextView tvCode4, @NonNull TextView tvCode5, @NonNull TextView tvCode6, @NonNull TextView tvHint, @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.etCodeInput = etCodeInput;
    this.flCodeInput = flCodeInput;
    this.ivBack = ivBack;
    this.llCodeBoxes = llCodeBoxes;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvHint = tvHint;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params during inflation; attachment happens through
    // addView below and only when attachToParent is true, in which case parent has to be non-null.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one can be named in the error below.
    int id;
    // For example, if tvCode4 is missing, the lookups from etCodeInput to tvCode3 succeed, id
    // becomes R.id.tvCode4, its null check breaks out of this block, and tvCode5 onward are never
    // looked up.
    missingId: {
      id = R.id.etCodeInput;
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.flCodeInput;
      FrameLayout flCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (flCodeInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCodeBoxes;
      LinearLayout llCodeBoxes = ViewBindings.findChildViewById(rootView, id);
      if (llCodeBoxes == null) {
        break missingId;
      }

      // The box lookups run from tvCode1 to tvCode6, so when several boxes are missing the error
      // names the lowest-numbered one.
      id = R.id.tvCode1;
      TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tvCode2;
      TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tvCode3;
      TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tvCode4;
      TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.tvCode5;
      TextView tvCode5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode5 == null) {
        break missingId;
      }

      id = R.id.tvCode6;
      TextView tvCode6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode6 == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // when every child was found.
      return new ActivityVerifyCodeBinding((LinearLayout) rootView, etCodeInput, flCodeInput, ivBack, llCodeBoxes, tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6, tvHint, tvResend);
    }
    // Turns the id left by the failed lookup back into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
