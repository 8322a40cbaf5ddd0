/*
 * Turns an inflated layout into an object holding ten required parts. Five are direct views, among
 * them a ScrollView and a ViewFlipper, and four are included sections that become nested binding
 * objects. Two of these nested objects wrap after-sale sections, one for a detail view and one for
 * a form. inflate feeds the new root to bind, which checks the IDs one at a time in a fixed order,
 * wraps each included section as soon as it is found, and passes everything to the private
 * constructor. The first missing ID aborts with a NullPointerException naming it, and any nested
 * bindings built before that point are dropped.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.mall.R;

/**
 * 订单已完成页面 ViewBinding：资源 activity_order_completed.xml。
 */
public final class ActivityOrderCompletedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAfterSale;

    @NonNull
    public final ViewOrderCompletedOrderInfoBinding completedOrderInfoView;

    @NonNull
    public final ViewOrderCompletedOrderPriceBinding completedOrderPriceView;

    /**
     * Nested binding over the included detail section; its children are reached through this
     * object, not through this class.
     */
    @NonNull
    public final LayoutAfterSaleSubmittedDetailBinding detailLayout;

    /**
     * Nested binding over the included form section.
     */
    @NonNull
    public final LayoutAfterSaleApplyFormBinding formLayout;

    @NonNull
    public final RecyclerView recyclerViewOrderProducts;

    @NonNull
    public final ScrollView scrollViewOrderCompleted;

    @NonNull
    public final SimpleTitleBarView simpleTitleBarView;

    /**
     * Exposed as the flipper itself, so switching between its children is left to the caller.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Takes the four nested bindings, not their root views, so bind must finish wrapping each
     * section before this runs.
     */
    private ActivityOrderCompletedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAfterSale,
            @NonNull ViewOrderCompletedOrderInfoBinding completedOrderInfoView,
            @NonNull ViewOrderCompletedOrderPriceBinding completedOrderPriceView,
            @NonNull LayoutAfterSaleSubmittedDetailBinding detailLayout,
            @NonNull LayoutAfterSaleApplyFormBinding formLayout,
            @NonNull RecyclerView recyclerViewOrderProducts,
            @NonNull ScrollView scrollViewOrderCompleted,
            @NonNull SimpleTitleBarView simpleTitleBarView,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.btnAfterSale = btnAfterSale;
        this.completedOrderInfoView = completedOrderInfoView;
        this.completedOrderPriceView = completedOrderPriceView;
        this.detailLayout = detailLayout;
        this.formLayout = formLayout;
        this.recyclerViewOrderProducts = recyclerViewOrderProducts;
        this.scrollViewOrderCompleted = scrollViewOrderCompleted;
        this.simpleTitleBarView = simpleTitleBarView;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderCompletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets bind receive the layout root itself;
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.activity_order_completed, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderCompletedBinding bind(@NonNull View rootView) {
        // Updated before each lookup so a break leaves it naming the view that failed.
        int id;
        // Checks run in this order. If detailLayout is absent, the order-info and price bindings
        // made just before are discarded, the form, list, scroll view, title bar and flipper are
        // never searched, and the message names detailLayout.
        missingId: {
            id = R.id.btnAfterSale;
            TextView btnAfterSale = ViewBindings.findChildViewById(rootView, id);
            if (btnAfterSale == null) {
                break missingId;
            }

            id = R.id.completedOrderInfoView;
            View completedOrderInfoView = ViewBindings.findChildViewById(rootView, id);
            if (completedOrderInfoView == null) {
                break missingId;
            }
            // The nested bind is only reached with a non-null view, because the check above breaks
            // out first.
            ViewOrderCompletedOrderInfoBinding completedOrderInfoViewBinding
                    = ViewOrderCompletedOrderInfoBinding.bind(completedOrderInfoView);

            id = R.id.completedOrderPriceView;
            View completedOrderPriceView = ViewBindings.findChildViewById(rootView, id);
            if (completedOrderPriceView == null) {
                break missingId;
            }
            ViewOrderCompletedOrderPriceBinding completedOrderPriceViewBinding
                    = ViewOrderCompletedOrderPriceBinding.bind(completedOrderPriceView);

            id = R.id.detailLayout;
            View detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }
            // Wraps the detail section as soon as it is found, so it is ready before the form
            // lookup.
            LayoutAfterSaleSubmittedDetailBinding detailLayoutBinding
                    = LayoutAfterSaleSubmittedDetailBinding.bind(detailLayout);

            id = R.id.formLayout;
            View formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }
            LayoutAfterSaleApplyFormBinding formLayoutBinding
                    = LayoutAfterSaleApplyFormBinding.bind(formLayout);

            id = R.id.recyclerViewOrderProducts;
            RecyclerView recyclerViewOrderProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOrderProducts == null) {
                break missingId;
            }

            id = R.id.scrollViewOrderCompleted;
            ScrollView scrollViewOrderCompleted = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewOrderCompleted == null) {
                break missingId;
            }

            id = R.id.simpleTitleBarView;
            SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBarView == null) {
                break missingId;
            }

            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. The cast assumes the
            // root is a LinearLayout and throws ClassCastException otherwise.
            return new ActivityOrderCompletedBinding((LinearLayout) rootView, btnAfterSale,
                    completedOrderInfoViewBinding, completedOrderPriceViewBinding,
                    detailLayoutBinding, formLayoutBinding, recyclerViewOrderProducts,
                    scrollViewOrderCompleted, simpleTitleBarView, viewFlipper);
        }
        // getResourceName yields the package:id/name form of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
