/*
 * Wraps an inflated account-info layout so callers reach its eleven child views through typed
 * final fields instead of repeated lookups. Both inflate overloads inflate the layout and pass its
 * root to bind, and a caller that already holds an inflated root can call bind directly. bind
 * looks up every child by id in a fixed order and calls the private constructor only after all of
 * them are found, so a built binding never holds a null view. The root must be a LinearLayout,
 * since bind casts it before constructing.
 */
package com.dortavio.tdd.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.account.R;

/**
 * Binds the account info screen: the masked phone with its edit entry, the birthday row and the two gender options.
 */
public final class ActivityAccountInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout to
   * match the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBoyAvatar;

  @NonNull
  public final ImageView ivBoyBg;

  @NonNull
  public final ImageView ivGirlAvatar;

  @NonNull
  public final ImageView ivGirlBg;

  @NonNull
  public final LinearLayout llBoyOption;

  @NonNull
  public final LinearLayout llGirlOption;

  @NonNull
  public final RelativeLayout rlBirthdayPicker;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvEditPhone;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private ActivityAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBoyAvatar, @NonNull ImageView ivBoyBg, @NonNull ImageView ivGirlAvatar, @NonNull ImageView ivGirlBg, @NonNull LinearLayout llBoyOption, @NonNull LinearLayout llGirlOption, @NonNull RelativeLayout rlBirthdayPicker, @NonNull TextView tvAge, @NonNull TextView tvBirthday, @NonNull TextView tvEditPhone, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivBoyAvatar = ivBoyAvatar;
    this.ivBoyBg = ivBoyBg;
    this.ivGirlAvatar = ivGirlAvatar;
    this.ivGirlBg = ivGirlBg;
    this.llBoyOption = llBoyOption;
    this.llGirlOption = llGirlOption;
    this.rlBirthdayPicker = rlBirthdayPicker;
    this.tvAge = tvAge;
    this.tvBirthday = tvBirthday;
    this.tvEditPhone = tvEditPhone;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent, the layout attributes on the root
   * tag are not resolved against any container.
   */
  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, when given, only supplies layout params, and the root
    // is added by hand below when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order, from ivBoyAvatar through tvPhoneNumber, and stops at the first
   * one not found, so later ids are never looked up.
   */
  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one can be named in the error below.
    int id;
    // A null lookup breaks out of this labelled block with id still holding the failing child's
    // id, skipping the return and falling through to the throw.
    missingId: {
      id = R.id.ivBoyAvatar;
      ImageView ivBoyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBoyAvatar == null) {
        break missingId;
      }

      id = R.id.ivBoyBg;
      ImageView ivBoyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBoyBg == null) {
        break missingId;
      }

      id = R.id.ivGirlAvatar;
      ImageView ivGirlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlAvatar == null) {
        break missingId;
      }

      id = R.id.ivGirlBg;
      ImageView ivGirlBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlBg == null) {
        break missingId;
      }

      id = R.id.llBoyOption;
      LinearLayout llBoyOption = ViewBindings.findChildViewById(rootView, id);
      if (llBoyOption == null) {
        break missingId;
      }

      id = R.id.llGirlOption;
      LinearLayout llGirlOption = ViewBindings.findChildViewById(rootView, id);
      if (llGirlOption == null) {
        break missingId;
      }

      id = R.id.rlBirthdayPicker;
      RelativeLayout rlBirthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthdayPicker == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvEditPhone;
      TextView tvEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      return new ActivityAccountInfoBinding((LinearLayout) rootView, ivBoyAvatar, ivBoyBg, ivGirlAvatar, ivGirlBg, llBoyOption, llGirlOption, rlBirthdayPicker, tvAge, tvBirthday, tvEditPhone, tvPhoneNumber);
    }
    // For example, if tvAge is absent, id was last set to R.id.tvAge, and getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
