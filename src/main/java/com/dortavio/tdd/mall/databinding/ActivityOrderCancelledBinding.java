/*
 * Builds the object that holds the required views of one inflated layout: a custom button, a list,
 * a title bar and two included sections, each of which becomes its own nested binding object.
 * inflate creates the view tree and passes its root to bind. bind looks up each ID in turn and
 * returns a fully populated instance, or throws once any ID is absent. Callers work with the
 * nested bindings through the two public fields instead of looking up the included views
 * themselves.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.CustomButtonView;
import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.mall.R;

/**
 * 订单已取消页面 ViewBinding：资源 activity_order_cancelled.xml。
 */
public final class ActivityOrderCancelledBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButtonView btnGoToBuy;

    /**
     * Holds a nested binding, not a View, so the included section's children are reached through
     * this object.
     */
    @NonNull
    public final ViewOrderCancelledOrderInfoBinding orderCancelledOrderInfoView;

    @NonNull
    public final ViewOrderCancelledOrderPriceBinding orderCancelledOrderPriceView;

    @NonNull
    public final RecyclerView recyclerViewOrderProducts;

    @NonNull
    public final SimpleTitleBarView simpleTitleBarView;

    /**
     * The two included sections arrive already wrapped in their binding classes, which bind builds
     * before calling this.
     */
    private ActivityOrderCancelledBinding(@NonNull LinearLayout rootView,
            @NonNull CustomButtonView btnGoToBuy,
            @NonNull ViewOrderCancelledOrderInfoBinding orderCancelledOrderInfoView,
            @NonNull ViewOrderCancelledOrderPriceBinding orderCancelledOrderPriceView,
            @NonNull RecyclerView recyclerViewOrderProducts,
            @NonNull SimpleTitleBarView simpleTitleBarView) {
        this.rootView = rootView;
        this.btnGoToBuy = btnGoToBuy;
        this.orderCancelledOrderInfoView = orderCancelledOrderInfoView;
        this.orderCancelledOrderPriceView = orderCancelledOrderPriceView;
        this.recyclerViewOrderProducts = recyclerViewOrderProducts;
        this.simpleTitleBarView = simpleTitleBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderCancelledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderCancelledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing attach to false keeps root as the inflated layout and not the parent, so bind
        // receives the right view; parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_order_cancelled, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderCancelledBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnGoToBuy;
            CustomButtonView btnGoToBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToBuy == null) {
                break missingId;
            }

            id = R.id.orderCancelledOrderInfoView;
            // Typed as plain View because only the included section's root is needed here; its
            // binding class is built from it next.
            View orderCancelledOrderInfoView = ViewBindings.findChildViewById(rootView, id);
            if (orderCancelledOrderInfoView == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a found view.
            ViewOrderCancelledOrderInfoBinding orderCancelledOrderInfoViewBinding
                    = ViewOrderCancelledOrderInfoBinding.bind(orderCancelledOrderInfoView);

            id = R.id.orderCancelledOrderPriceView;
            View orderCancelledOrderPriceView = ViewBindings.findChildViewById(rootView, id);
            if (orderCancelledOrderPriceView == null) {
                break missingId;
            }
            ViewOrderCancelledOrderPriceBinding orderCancelledOrderPriceViewBinding
                    = ViewOrderCancelledOrderPriceBinding.bind(orderCancelledOrderPriceView);

            id = R.id.recyclerViewOrderProducts;
            RecyclerView recyclerViewOrderProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOrderProducts == null) {
                break missingId;
            }

            id = R.id.simpleTitleBarView;
            SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBarView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new ActivityOrderCancelledBinding((LinearLayout) rootView, btnGoToBuy,
                    orderCancelledOrderInfoViewBinding, orderCancelledOrderPriceViewBinding,
                    recyclerViewOrderProducts, simpleTitleBarView);
        }
        // Reached only through a break, when id holds the first ID whose lookup returned null. The
        // String reuses the label's name missingId, which Java allows because labels and variables
        // have separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
