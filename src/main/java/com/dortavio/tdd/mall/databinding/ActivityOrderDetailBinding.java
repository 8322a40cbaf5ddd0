/*
 * Binds an inflated layout to sixteen required views so callers reach each one through a named
 * final field. Apart from an image view and a title bar, all of them are TextViews. The inflate
 * overloads create the view tree and call bind, which finds each ID in a fixed order and stops at
 * the first one missing. Only when all sixteen exist does the private constructor run, so every
 * field is non-null once a binding exists. Because most views share the TextView type, the order
 * of arguments between bind and the constructor carries the mapping, and the compiler cannot catch
 * a swap.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.mall.R;

/**
 * 订单详情页面 ViewBinding：资源 activity_order_detail.xml。
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
    /**
     * Private and read through getRoot, which returns the same LinearLayout that bind cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAfterSale;

    @NonNull
    public final TextView btnGoStudy;

    /**
     * A Material ShapeableImageView, not a plain ImageView, so shape and stroke settings from the
     * Material library apply to it.
     */
    @NonNull
    public final ShapeableImageView ivProductImage;

    @NonNull
    public final SimpleTitleBarView simpleTitleBarView;

    @NonNull
    public final TextView tvActualPayValue;

    @NonNull
    public final TextView tvCreateTimeValue;

    @NonNull
    public final TextView tvDiscountValue;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvOrderIdValue;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvPayMethodValue;

    @NonNull
    public final TextView tvPayTimeValue;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvProductDesc;

    @NonNull
    public final TextView tvProductPriceValue;

    @NonNull
    public final TextView tvProductTitle;

    /**
     * Fourteen of these parameters are TextView. Swapping two of them in the call inside bind
     * still compiles but leaves the fields pointing at the wrong views, so the argument order
     * there must match this list.
     */
    private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAfterSale,
            @NonNull TextView btnGoStudy,
            @NonNull ShapeableImageView ivProductImage,
            @NonNull SimpleTitleBarView simpleTitleBarView,
            @NonNull TextView tvActualPayValue,
            @NonNull TextView tvCreateTimeValue,
            @NonNull TextView tvDiscountValue,
            @NonNull TextView tvOrderId,
            @NonNull TextView tvOrderIdValue,
            @NonNull TextView tvOrderStatus,
            @NonNull TextView tvPayMethodValue,
            @NonNull TextView tvPayTimeValue,
            @NonNull TextView tvPrice,
            @NonNull TextView tvProductDesc,
            @NonNull TextView tvProductPriceValue,
            @NonNull TextView tvProductTitle) {
        this.rootView = rootView;
        this.btnAfterSale = btnAfterSale;
        this.btnGoStudy = btnGoStudy;
        this.ivProductImage = ivProductImage;
        this.simpleTitleBarView = simpleTitleBarView;
        this.tvActualPayValue = tvActualPayValue;
        this.tvCreateTimeValue = tvCreateTimeValue;
        this.tvDiscountValue = tvDiscountValue;
        this.tvOrderId = tvOrderId;
        this.tvOrderIdValue = tvOrderIdValue;
        this.tvOrderStatus = tvOrderStatus;
        this.tvPayMethodValue = tvPayMethodValue;
        this.tvPayTimeValue = tvPayTimeValue;
        this.tvPrice = tvPrice;
        this.tvProductDesc = tvProductDesc;
        this.tvProductPriceValue = tvProductPriceValue;
        this.tvProductTitle = tvProductTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so root is the layout's own root; the parent, when given, only
        // shapes the layout params.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        // Holds the ID being checked, so whichever check breaks leaves the failing ID here for the
        // error below.
        int id;
        // Each lookup runs only if the one before succeeded. For example, if tvOrderStatus is
        // absent, ten lookups run, nine succeed, and the six IDs after it are never searched
        // before the exception names tvOrderStatus.
        missingId: {
            id = R.id.btnAfterSale;
            // findChildViewById searches beneath rootView, so an ID placed on the root view itself
            // would not be found.
            TextView btnAfterSale = ViewBindings.findChildViewById(rootView, id);
            if (btnAfterSale == null) {
                break missingId;
            }

            id = R.id.btnGoStudy;
            TextView btnGoStudy = ViewBindings.findChildViewById(rootView, id);
            if (btnGoStudy == null) {
                break missingId;
            }

            id = R.id.ivProductImage;
            // The result is assigned to a ShapeableImageView, so the view with this ID must be of
            // that type.
            ShapeableImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProductImage == null) {
                break missingId;
            }

            id = R.id.simpleTitleBarView;
            SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBarView == null) {
                break missingId;
            }

            id = R.id.tvActualPayValue;
            TextView tvActualPayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvActualPayValue == null) {
                break missingId;
            }

            id = R.id.tvCreateTimeValue;
            TextView tvCreateTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTimeValue == null) {
                break missingId;
            }

            id = R.id.tvDiscountValue;
            TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountValue == null) {
                break missingId;
            }

            id = R.id.tvOrderId;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.tvOrderIdValue;
            TextView tvOrderIdValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderIdValue == null) {
                break missingId;
            }

            id = R.id.tvOrderStatus;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tvPayMethodValue;
            TextView tvPayMethodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMethodValue == null) {
                break missingId;
            }

            id = R.id.tvPayTimeValue;
            TextView tvPayTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPayTimeValue == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvProductDesc;
            TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvProductDesc == null) {
                break missingId;
            }

            id = R.id.tvProductPriceValue;
            TextView tvProductPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPriceValue == null) {
                break missingId;
            }

            id = R.id.tvProductTitle;
            TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle == null) {
                break missingId;
            }

            // Only reached after all sixteen checks pass. The cast requires the root to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new ActivityOrderDetailBinding((LinearLayout) rootView, btnAfterSale, btnGoStudy,
                    ivProductImage, simpleTitleBarView, tvActualPayValue, tvCreateTimeValue,
                    tvDiscountValue, tvOrderId, tvOrderIdValue, tvOrderStatus, tvPayMethodValue,
                    tvPayTimeValue, tvPrice, tvProductDesc, tvProductPriceValue, tvProductTitle);
        }
        // Turns the failing integer ID into its package:id/name resource name, so the exception
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
