/*
 * Inflates one layout resource, finds its nine required child views by ID and keeps them in final
 * fields, so callers reach each view without repeated lookups. Both inflate overloads build the
 * view tree and hand its root to bind, while bind can also be called directly on a view tree that
 * is already inflated. The private constructor runs only after every lookup succeeds. A missing
 * view ends binding with a NullPointerException naming the first absent ID, so these fields and
 * the XML must stay in step.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.mall.R;

/**
 * 我的土豆币页面 ViewBinding：资源 activity_my_tudou_coin.xml。
 */
public final class ActivityMyTudouCoinBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the view it receives; reachable only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirmRecharge;

    @NonNull
    public final CardView cardRecharge;

    @NonNull
    public final LinearLayout llAccountDetail;

    @NonNull
    public final LinearLayout llContactService;

    @NonNull
    public final RecyclerView rvRechargeOptions;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SimpleTitleBarView simpleTitleBarView;

    @NonNull
    public final TextView tvBalanceValue;

    @NonNull
    public final TextView tvRechargeTitle;

    /**
     * Only bind calls this, and only after checking each argument for null, so every public field
     * stays non-null for the life of the binding.
     */
    private ActivityMyTudouCoinBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnConfirmRecharge, @NonNull CardView cardRecharge,
            @NonNull LinearLayout llAccountDetail, @NonNull LinearLayout llContactService,
            @NonNull RecyclerView rvRechargeOptions, @NonNull NestedScrollView scrollView,
            @NonNull SimpleTitleBarView simpleTitleBarView, @NonNull TextView tvBalanceValue,
            @NonNull TextView tvRechargeTitle) {
        this.rootView = rootView;
        this.btnConfirmRecharge = btnConfirmRecharge;
        this.cardRecharge = cardRecharge;
        this.llAccountDetail = llAccountDetail;
        this.llContactService = llContactService;
        this.rvRechargeOptions = rvRechargeOptions;
        this.scrollView = scrollView;
        this.simpleTitleBarView = simpleTitleBarView;
        this.tvBalanceValue = tvBalanceValue;
        this.tvRechargeTitle = tvRechargeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyTudouCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyTudouCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent while forcing attach to false lets the inflater build layout params from
        // the parent. The view is still not added, so root stays the layout's own root rather than
        // the parent and bind gets the right view.
        View root = inflater.inflate(R.layout.activity_my_tudou_coin, parent, false);
        if (attachToRoot) {
            // A true attachToRoot needs a non-null parent, since this call on a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyTudouCoinBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Lookups run in this order and the first null jumps past the return. For example, if
        // btnConfirmRecharge is found but cardRecharge is not, id equals R.id.cardRecharge at the
        // break and the later seven views are never searched.
        missingId: {
            id = R.id.btnConfirmRecharge;
            TextView btnConfirmRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmRecharge == null) {
                break missingId;
            }

            id = R.id.cardRecharge;
            CardView cardRecharge = ViewBindings.findChildViewById(rootView, id);
            if (cardRecharge == null) {
                break missingId;
            }

            id = R.id.llAccountDetail;
            LinearLayout llAccountDetail = ViewBindings.findChildViewById(rootView, id);
            if (llAccountDetail == null) {
                break missingId;
            }

            id = R.id.llContactService;
            LinearLayout llContactService = ViewBindings.findChildViewById(rootView, id);
            if (llContactService == null) {
                break missingId;
            }

            id = R.id.rvRechargeOptions;
            RecyclerView rvRechargeOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvRechargeOptions == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.simpleTitleBarView;
            SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBarView == null) {
                break missingId;
            }

            id = R.id.tvBalanceValue;
            TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceValue == null) {
                break missingId;
            }

            id = R.id.tvRechargeTitle;
            TextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeTitle == null) {
                break missingId;
            }

            // Even with all nine views found, a root that is not a LinearLayout fails this cast
            // with ClassCastException.
            return new ActivityMyTudouCoinBinding((LinearLayout) rootView, btnConfirmRecharge,
                    cardRecharge, llAccountDetail, llContactService, rvRechargeOptions,
                    scrollView, simpleTitleBarView, tvBalanceValue, tvRechargeTitle);
        }
        // getResourceName turns the integer into its package:id/name form, ending in
        // id/cardRecharge in the example above, so the message shows a readable name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
