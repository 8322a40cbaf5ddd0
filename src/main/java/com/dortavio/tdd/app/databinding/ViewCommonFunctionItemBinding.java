/*
 * Binds the view_common_function_item layout, a LinearLayout root, to typed final fields: the
 * TextViews commonFunctionBadge and commonFunctionTitle and the ImageViews
 * commonFunctionBadgeNoNum and commonFunctionIcon. inflate inflates the layout and hands the root
 * to bind. bind resolves the four children by id in field order and throws a NullPointerException
 * naming the first missing one. Every instance therefore holds all four views.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

/**
 * 常用功能按钮项视图数据绑定类
 */
public final class ViewCommonFunctionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both badge views are always resolved, and this class never changes the visibility of either
     * one.
     */
    @NonNull
    public final TextView commonFunctionBadge;

    @NonNull
    public final ImageView commonFunctionBadgeNoNum;

    @NonNull
    public final ImageView commonFunctionIcon;

    @NonNull
    public final TextView commonFunctionTitle;

    private ViewCommonFunctionItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView commonFunctionBadge,
            @NonNull ImageView commonFunctionBadgeNoNum,
            @NonNull ImageView commonFunctionIcon,
            @NonNull TextView commonFunctionTitle) {
        this.rootView = rootView;
        this.commonFunctionBadge = commonFunctionBadge;
        this.commonFunctionBadgeNoNum = commonFunctionBadgeNoNum;
        this.commonFunctionIcon = commonFunctionIcon;
        this.commonFunctionTitle = commonFunctionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommonFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommonFunctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return this layout's root instead of parent, which bind
        // requires.
        View root = inflater.inflate(R.layout.view_common_function_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCommonFunctionItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.commonFunctionBadge;
            // Each lookup searches below rootView and yields null for an absent id, which the
            // check after it handles.
            TextView commonFunctionBadge = ViewBindings.findChildViewById(rootView, id);
            if (commonFunctionBadge == null) {
                break missingId;
            }
            id = R.id.commonFunctionBadgeNoNum;
            ImageView commonFunctionBadgeNoNum = ViewBindings.findChildViewById(rootView, id);
            if (commonFunctionBadgeNoNum == null) {
                break missingId;
            }
            id = R.id.commonFunctionIcon;
            ImageView commonFunctionIcon = ViewBindings.findChildViewById(rootView, id);
            if (commonFunctionIcon == null) {
                break missingId;
            }
            id = R.id.commonFunctionTitle;
            TextView commonFunctionTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonFunctionTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four children were found; any other
            // root type throws ClassCastException.
            return new ViewCommonFunctionItemBinding((LinearLayout) rootView, commonFunctionBadge,
                    commonFunctionBadgeNoNum, commonFunctionIcon, commonFunctionTitle);
        }
        // id names the first failed lookup; with commonFunctionIcon absent, the two badge views
        // were found and commonFunctionTitle was never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
