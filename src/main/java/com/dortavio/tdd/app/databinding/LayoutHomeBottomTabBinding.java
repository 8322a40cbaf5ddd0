/*
 * Binds the layout_home_bottom_tab layout, rooted in a FrameLayout, to its child views: a
 * FrameLayout container, two TextViews, another FrameLayout and a plain View. inflate creates the
 * root and passes it to bind. bind collects the five children by id in field order and stops at
 * the first absent one with a NullPointerException that carries its resource name.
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
 * 首页底部菜单布局数据绑定类
 */
public final class LayoutHomeBottomTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flHomeFragment;

    @NonNull
    public final TextView llHomeATHome;

    @NonNull
    public final FrameLayout llHomeATKids;

    @NonNull
    public final TextView llHomeATMy;

    /**
     * Typed as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View vRedDot;

    private LayoutHomeBottomTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flHomeFragment,
            @NonNull TextView llHomeATHome, @NonNull FrameLayout llHomeATKids,
            @NonNull TextView llHomeATMy, @NonNull View vRedDot) {
        this.rootView = rootView;
        this.flHomeFragment = flHomeFragment;
        this.llHomeATHome = llHomeATHome;
        this.llHomeATKids = llHomeATKids;
        this.llHomeATMy = llHomeATMy;
        this.vRedDot = vRedDot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeBottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root itself, which
        // is what bind expects; attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_home_bottom_tab, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeBottomTabBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.flHomeFragment;
            // Lookups search below rootView, so the root's own id never matches; each field type
            // must match the view declared under that id, or the assignment throws
            // ClassCastException.
            FrameLayout flHomeFragment = ViewBindings.findChildViewById(rootView, id);
            if (flHomeFragment == null) {
                break missingId;
            }
            id = R.id.llHomeATHome;
            TextView llHomeATHome = ViewBindings.findChildViewById(rootView, id);
            if (llHomeATHome == null) {
                break missingId;
            }
            id = R.id.llHomeATKids;
            FrameLayout llHomeATKids = ViewBindings.findChildViewById(rootView, id);
            if (llHomeATKids == null) {
                break missingId;
            }
            id = R.id.llHomeATMy;
            TextView llHomeATMy = ViewBindings.findChildViewById(rootView, id);
            if (llHomeATMy == null) {
                break missingId;
            }
            id = R.id.vRedDot;
            View vRedDot = ViewBindings.findChildViewById(rootView, id);
            if (vRedDot == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all five children were found.
            return new LayoutHomeBottomTabBinding((FrameLayout) rootView, flHomeFragment,
                    llHomeATHome, llHomeATKids, llHomeATMy, vRedDot);
        }
        // Only reached by a break, with id set to the failed lookup; if vRedDot is missing, all
        // four earlier lookups succeeded and the message names vRedDot's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
