/*
 * Binds the payment confirmation screen by inflating activity_payment_confirm and resolving
 * eighteen required views, one of which (layoutInsufficient) is wrapped in its own binding.
 * inflate hands the new tree to bind, and bind calls the private constructor only after every
 * lookup succeeds. The three payment-method checkboxes, their row containers and the coupon views
 * are independent fields. Nothing in this class links them, so rules such as allowing only one
 * selected payment method must be kept by whoever uses the binding. Fields are set once and never
 * reassigned.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.mall.R;

/**
 * 支付确认页面布局绑定类
 *
 * 该类使用ViewBinding技术，自动生成与activity_payment_confirm.xml布局文件对应的绑定类。
 * 通过该类可以直接访问布局中的所有视图组件，无需使用findViewById方法。
 *
 * 主要功能：
 * 1. 提供对支付确认页面所有UI组件的直接访问
 * 2. 包含支付相关的商品信息、支付方式选择、金额显示等组件
 * 3. 自动生成，避免手动编写findViewById代码
 */
public final class ActivityPaymentConfirmBinding implements ViewBinding {
    /**
     * Private because getRoot exposes it with the concrete LinearLayout type the layout's root
     * element is cast to in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /** 确认支付按钮 */
    @NonNull
    public final TextView btnConfirmPay;

    /** 优惠券信息卡片 */
    @NonNull
    public final CardView cardCoupon;

    /** 支付宝支付复选框 */
    @NonNull
    public final CheckBox cbAlipay;

    /** 兔豆支付复选框 */
    @NonNull
    public final CheckBox cbTuDou;

    /** 微信支付复选框 */
    @NonNull
    public final CheckBox cbWechat;

    /** 商品图片 */
    @NonNull
    public final ShapeableImageView ivProductImage;

    /** 兔豆不足提示组件 */
    @NonNull
    public final LayoutPaymentTudouCoinInsufficientBinding layoutInsufficient;

    /** 支付宝支付区域 */
    @NonNull
    public final LinearLayout llAliPay;

    /** 优惠券容器 */
    @NonNull
    public final LinearLayout llCouponContainer;

    /** 兔豆支付区域 */
    @NonNull
    public final LinearLayout llTuDouPay;

    /** 微信支付区域 */
    @NonNull
    public final LinearLayout llWeChatPay;

    /** 简单标题栏 */
    @NonNull
    public final SimpleTitleBarView simpleTitleBarView;

    /** 优惠券信息文本 */
    @NonNull
    public final TextView tvCouponInfo;

    /** 当前价格文本 */
    @NonNull
    public final TextView tvCurrentPrice;

    /** 原价文本 */
    @NonNull
    public final TextView tvOriginalPrice;

    /** 商品描述文本 */
    @NonNull
    public final TextView tvProductDesc;

    /** 商品标题文本 */
    @NonNull
    public final TextView tvProductTitle;

    /** 兔豆数量文本 */
    @NonNull
    public final TextView tvTuDouCount;

    /**
     * Only bind calls this, and only after all lookups succeed, so no field is ever null. Many
     * parameters share the type TextView or LinearLayout, so swapping two arguments would still
     * compile and silently point fields at the wrong views.
     */
    private ActivityPaymentConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnConfirmPay, @NonNull CardView cardCoupon, @NonNull CheckBox cbAlipay,
            @NonNull CheckBox cbTuDou, @NonNull CheckBox cbWechat,
            @NonNull ShapeableImageView ivProductImage,
            @NonNull LayoutPaymentTudouCoinInsufficientBinding layoutInsufficient,
            @NonNull LinearLayout llAliPay, @NonNull LinearLayout llCouponContainer,
            @NonNull LinearLayout llTuDouPay, @NonNull LinearLayout llWeChatPay,
            @NonNull SimpleTitleBarView simpleTitleBarView, @NonNull TextView tvCouponInfo,
            @NonNull TextView tvCurrentPrice, @NonNull TextView tvOriginalPrice,
            @NonNull TextView tvProductDesc, @NonNull TextView tvProductTitle,
            @NonNull TextView tvTuDouCount) {
        this.rootView = rootView;
        this.btnConfirmPay = btnConfirmPay;
        this.cardCoupon = cardCoupon;
        this.cbAlipay = cbAlipay;
        this.cbTuDou = cbTuDou;
        this.cbWechat = cbWechat;
        this.ivProductImage = ivProductImage;
        // Stored as a binding, not a View; the insufficient-balance section's inner views are
        // reached through its own fields.
        this.layoutInsufficient = layoutInsufficient;
        this.llAliPay = llAliPay;
        this.llCouponContainer = llCouponContainer;
        this.llTuDouPay = llTuDouPay;
        this.llWeChatPay = llWeChatPay;
        this.simpleTitleBarView = simpleTitleBarView;
        this.tvCouponInfo = tvCouponInfo;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvProductDesc = tvProductDesc;
        this.tvProductTitle = tvProductTitle;
        this.tvTuDouCount = tvTuDouCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root that bind received, so getRoot() and the view passed to bind are
        // one object.
        return rootView;
    }

    @NonNull
    public static ActivityPaymentConfirmBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form for inflating without a parent; the result is not attached anywhere
        // until the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned View is this layout's root and not
        // parent; attachment, if asked for, happens on the next line. attachToParent true requires
        // a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.activity_payment_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind, so inflate and a caller-supplied view go through the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentConfirmBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it holding the ID that failed;
            // since lookups run top to bottom, only the first absent view is ever reported.
            id = R.id.btnConfirmPay;
            TextView btnConfirmPay = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmPay == null) {
                break missingId;
            }

            id = R.id.cardCoupon;
            CardView cardCoupon = ViewBindings.findChildViewById(rootView, id);
            if (cardCoupon == null) {
                break missingId;
            }

            // The checkboxes are only looked up; bind sets no checked state, so their initial
            // state is whatever the layout declares.
            id = R.id.cbAlipay;
            CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
            if (cbAlipay == null) {
                break missingId;
            }

            id = R.id.cbTuDou;
            CheckBox cbTuDou = ViewBindings.findChildViewById(rootView, id);
            if (cbTuDou == null) {
                break missingId;
            }

            id = R.id.cbWechat;
            CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
            if (cbWechat == null) {
                break missingId;
            }

            id = R.id.ivProductImage;
            ShapeableImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProductImage == null) {
                break missingId;
            }

            id = R.id.layoutInsufficient;
            // The included root must exist under this ID before its own binding can be created
            // from it.
            View layoutInsufficient = ViewBindings.findChildViewById(rootView, id);
            if (layoutInsufficient == null) {
                break missingId;
            }
            // Binding the include at this point means a view missing inside that section throws
            // from the nested bind, before the remaining lookups below run.
            LayoutPaymentTudouCoinInsufficientBinding binding_layoutInsufficient = LayoutPaymentTudouCoinInsufficientBinding
                    .bind(layoutInsufficient);

            id = R.id.llAliPay;
            LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
            if (llAliPay == null) {
                break missingId;
            }

            id = R.id.llCouponContainer;
            LinearLayout llCouponContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCouponContainer == null) {
                break missingId;
            }

            id = R.id.llTuDouPay;
            LinearLayout llTuDouPay = ViewBindings.findChildViewById(rootView, id);
            if (llTuDouPay == null) {
                break missingId;
            }

            id = R.id.llWeChatPay;
            LinearLayout llWeChatPay = ViewBindings.findChildViewById(rootView, id);
            if (llWeChatPay == null) {
                break missingId;
            }

            id = R.id.simpleTitleBarView;
            SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBarView == null) {
                break missingId;
            }

            id = R.id.tvCouponInfo;
            TextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponInfo == null) {
                break missingId;
            }

            id = R.id.tvCurrentPrice;
            TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPrice == null) {
                break missingId;
            }

            id = R.id.tvOriginalPrice;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvProductDesc;
            TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvProductDesc == null) {
                break missingId;
            }

            id = R.id.tvProductTitle;
            TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle == null) {
                break missingId;
            }

            // Last check; once it passes, all eighteen views have been found and construction
            // cannot fail except on the root cast.
            id = R.id.tvTuDouCount;
            TextView tvTuDouCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTuDouCount == null) {
                break missingId;
            }

            // The cast requires the root element of activity_payment_confirm to be a LinearLayout,
            // otherwise ClassCastException. The argument order here must match the constructor's
            // parameter list exactly.
            return new ActivityPaymentConfirmBinding((LinearLayout) rootView, btnConfirmPay,
                    cardCoupon, cbAlipay, cbTuDou, cbWechat, ivProductImage,
                    binding_layoutInsufficient, llAliPay, llCouponContainer, llTuDouPay,
                    llWeChatPay, simpleTitleBarView, tvCouponInfo, tvCurrentPrice, tvOriginalPrice,
                    tvProductDesc, tvProductTitle, tvTuDouCount);
        }
        // Reached only by a break; getResourceName turns the numeric id into a readable resource
        // name, for example one ending in id/cbTuDou, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals a missing required view; callers that catch it get the
        // view name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
