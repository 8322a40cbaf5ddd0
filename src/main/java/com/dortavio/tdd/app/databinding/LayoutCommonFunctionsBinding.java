/*
 * Binds the layout_common_functions layout, a CardView holding four CommonFunctionItem children
 * and one TextView, to typed final fields. inflate produces the root view and passes it to bind.
 * bind looks up each child by id in the order commonFunctionBtnCoupons, commonFunctionBtnOrders,
 * commonFunctionBtnPurchased, commonFunctionBtnRedeem, then tvMoreMessage, and throws a
 * NullPointerException naming the first one missing. An instance is only built from a fully
 * resolved set of views, so callers need no null checks on the fields.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;
import com.dortavio.tdd.app.ui.view.CommonFunctionItem;

/**
 * 常用功能布局数据绑定类
 */
public final class LayoutCommonFunctionsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the passed view to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CommonFunctionItem commonFunctionBtnCoupons;

    @NonNull
    public final CommonFunctionItem commonFunctionBtnOrders;

    @NonNull
    public final CommonFunctionItem commonFunctionBtnPurchased;

    @NonNull
    public final CommonFunctionItem commonFunctionBtnRedeem;

    @NonNull
    public final TextView tvMoreMessage;

    private LayoutCommonFunctionsBinding(@NonNull CardView rootView,
            @NonNull CommonFunctionItem commonFunctionBtnCoupons,
            @NonNull CommonFunctionItem commonFunctionBtnOrders,
            @NonNull CommonFunctionItem commonFunctionBtnPurchased,
            @NonNull CommonFunctionItem commonFunctionBtnRedeem,
            @NonNull TextView tvMoreMessage) {
        this.rootView = rootView;
        this.commonFunctionBtnCoupons = commonFunctionBtnCoupons;
        this.commonFunctionBtnOrders = commonFunctionBtnOrders;
        this.commonFunctionBtnPurchased = commonFunctionBtnPurchased;
        this.commonFunctionBtnRedeem = commonFunctionBtnRedeem;
        this.tvMoreMessage = tvMoreMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching; the caller must add getRoot() to
        // a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonFunctionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching, because the inflater would otherwise
        // return parent instead of the layout's own root.
        View root = inflater.inflate(R.layout.layout_common_functions, parent, false);
        // A true attachToParent with a null parent fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonFunctionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.commonFunctionBtnCoupons;
            // The lookup result is assigned to a CommonFunctionItem, so a view of another type
            // under this id fails here with ClassCastException.
            CommonFunctionItem commonFunctionBtnCoupons = ViewBindings.findChildViewById(rootView, id);
            if (commonFunctionBtnCoupons == null) {
                break missingId;
            }
            id = R.id.commonFunctionBtnOrders;
            CommonFunctionItem commonFunctionBtnOrders = ViewBindings.findChildViewById(rootView, id);
            if (commonFunctionBtnOrders == null) {
                break missingId;
            }
            id = R.id.commonFunctionBtnPurchased;
            CommonFunctionItem commonFunctionBtnPurchased = ViewBindings.findChildViewById(rootView, id);
            if (commonFunctionBtnPurchased == null) {
                break missingId;
            }
            id = R.id.commonFunctionBtnRedeem;
            CommonFunctionItem commonFunctionBtnRedeem = ViewBindings.findChildViewById(rootView, id);
            if (commonFunctionBtnRedeem == null) {
                break missingId;
            }
            id = R.id.tvMoreMessage;
            TextView tvMoreMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreMessage == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a missing child is reported
            // before a wrong root type would raise ClassCastException.
            return new LayoutCommonFunctionsBinding((CardView) rootView, commonFunctionBtnCoupons,
                    commonFunctionBtnOrders, commonFunctionBtnPurchased, commonFunctionBtnRedeem,
                    tvMoreMessage);
        }
        // id holds the last value assigned before the break; if only tvMoreMessage is missing, the
        // message names it, because the four buttons were found first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
