/*
 * Gives typed access to the layout_fly_verify_login layout: a NestedScrollView root holding three
 * ImageViews and five TextViews. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up all eight children in a fixed order, and the first one that cannot be
 * found ends the search with an exception naming its id. Otherwise it builds a holder whose
 * references are final and set once by the private constructor.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.ui.R;

/**
 * LayoutFlyVerifyLoginBinding
 *
 * @Description: layout_fly_verify_login视图绑定类
 * 用于访问 layout_fly_verify_login.xml 中的UI组件
 */
public final class LayoutFlyVerifyLoginBinding implements ViewBinding {
  /**
   * The scrolling top-level view; bind casts the root to NestedScrollView only after every child
   * has been found.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The field is camel case, but bind finds this view under the layout id iv_quick_close.
   */
  @NonNull
  public final ImageView ivQuickClose;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvOtherPhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvQuickLogin;

  private LayoutFlyVerifyLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCheckbox, @NonNull ImageView ivLogo, @NonNull ImageView ivQuickClose,
      @NonNull TextView tvAgreement, @NonNull TextView tvOtherPhone, @NonNull TextView tvPhone,
      @NonNull TextView tvProvider, @NonNull TextView tvQuickLogin) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivLogo = ivLogo;
    this.ivQuickClose = ivQuickClose;
    this.tvAgreement = tvAgreement;
    this.tvOtherPhone = tvOtherPhone;
    this.tvPhone = tvPhone;
    this.tvProvider = tvProvider;
    this.tvQuickLogin = tvQuickLogin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlyVerifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlyVerifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching goes through addView, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_fly_verify_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlyVerifyLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves the earliest missing id in this order.
    // For example, if ivLogo and tvPhone are both absent, ivLogo is reported because it is checked
    // second and tvPhone sixth.
    missingId: {
      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This lookup uses the snake-case id iv_quick_close, unlike the others. Renaming the view in
      // the layout must keep this line in step, and a missing view is reported under that
      // snake-case name.
      id = R.id.iv_quick_close;
      ImageView ivQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickClose == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvOtherPhone;
      TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvProvider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tvQuickLogin;
      TextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, not the missing-view
      // exception.
      return new LayoutFlyVerifyLoginBinding((NestedScrollView) rootView, ivCheckbox, ivLogo,
          ivQuickClose, tvAgreement, tvOtherPhone, tvPhone, tvProvider, tvQuickLogin);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
