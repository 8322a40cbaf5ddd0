/*
 * Binds the layout_logout layout, a FrameLayout root with the two TextViews logoutCancel and
 * logoutSure, to typed fields. inflate passes the inflated root to bind. bind finds logout_cancel
 * and then logout_sure, and throws a NullPointerException with the missing id's resource name if
 * either is absent.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

/**
 * 退出登录布局数据绑定类
 */
public final class LayoutLogoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView logoutCancel;

    @NonNull
    public final TextView logoutSure;

    private LayoutLogoutBinding(@NonNull FrameLayout rootView, @NonNull TextView logoutCancel,
            @NonNull TextView logoutSure) {
        this.rootView = rootView;
        this.logoutCancel = logoutCancel;
        this.logoutSure = logoutSure;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not parent, reaches bind; attachment
        // happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLogoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.logout_cancel;
            // The field names differ from the ids: logoutCancel is looked up as logout_cancel, so
            // search the layout for the underscored form.
            TextView logoutCancel = ViewBindings.findChildViewById(rootView, id);
            if (logoutCancel == null) {
                break missingId;
            }
            id = R.id.logout_sure;
            TextView logoutSure = ViewBindings.findChildViewById(rootView, id);
            if (logoutSure == null) {
                break missingId;
            }

            // Reached only when both TextViews were found; the root must be a FrameLayout, or the
            // cast throws ClassCastException.
            return new LayoutLogoutBinding((FrameLayout) rootView, logoutCancel, logoutSure);
        }
        // If logout_cancel is missing, logout_sure is never looked up, and the message names
        // logout_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
