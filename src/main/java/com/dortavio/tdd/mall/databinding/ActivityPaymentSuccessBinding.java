/*
 * Binds the payment success screen, whose layout root is a FrameLayout. inflate builds the tree
 * from activity_payment_success and bind resolves six required children into final fields: the
 * start button, header, success icon and three text views. bind is the only path to the private
 * constructor and either returns a fully populated binding or throws naming the first missing
 * view. No text, listener or timer is set here; the countdown tip is only referenced.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.CustomHeaderView;
import com.dortavio.tdd.mall.R;

/**
 * 支付成功页面布局绑定类
 *
 * 该类使用ViewBinding技术，自动生成与activity_payment_success.xml布局文件对应的绑定类。
 * 通过该类可以直接访问布局中的所有视图组件，无需使用findViewById方法。
 *
 * 主要功能：
 * 1. 提供对支付成功页面所有UI组件的直接访问
 * 2. 包含成功图标、商品名称、提示信息、开始学习按钮等组件
 * 3. 自动生成，避免手动编写findViewById代码
 */
public final class ActivityPaymentSuccessBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the layout root to that type and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /** 开始学习按钮 */
  @NonNull
  public final TextView btnStartLearning;

  /** 自定义头部视图 */
  @NonNull
  public final CustomHeaderView customHeaderView;

  /** 成功图标 */
  @NonNull
  public final ImageView ivSuccessIcon;

  /** 倒计时提示文本 */
  @NonNull
  public final TextView tvCountdownTip;

  /** 商品名称文本 */
  @NonNull
  public final TextView tvProductName;

  /** 成功标题文本 */
  @NonNull
  public final TextView tvSuccessTitle;

  private ActivityPaymentSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnStartLearning, @NonNull CustomHeaderView customHeaderView,
      @NonNull ImageView ivSuccessIcon, @NonNull TextView tvCountdownTip,
      @NonNull TextView tvProductName, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnStartLearning = btnStartLearning;
    this.customHeaderView = customHeaderView;
    this.ivSuccessIcon = ivSuccessIcon;
    this.tvCountdownTip = tvCountdownTip;
    this.tvProductName = tvProductName;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root; when attachToParent
    // is true the view is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before every lookup so that, if one returns null, the code after the labeled
      // block still knows which ID was missing.
      id = R.id.btnStartLearning;
      TextView btnStartLearning = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearning == null) {
        break missingId;
      }

      id = R.id.customHeaderView;
      CustomHeaderView customHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderView == null) {
        break missingId;
      }

      id = R.id.ivSuccessIcon;
      ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      id = R.id.tvCountdownTip;
      TextView tvCountdownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTip == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; a different root type
      // throws ClassCastException.
      return new ActivityPaymentSuccessBinding((FrameLayout) rootView, btnStartLearning,
          customHeaderView, ivSuccessIcon, tvCountdownTip, tvProductName, tvSuccessTitle);
    }
    // Only reached by a break; converting the id to its resource name, for example one ending in
    // id/tvCountdownTip, makes the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
