/*
 * Binds the layout_physical_mall layout, a LinearLayout root containing a RecyclerView and a
 * TextView, to typed final fields. inflate creates the root and passes it to bind. bind finds
 * recyclerViewMallProducts and then tvMallMore by id, and throws a NullPointerException naming
 * whichever is absent first.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

/**
 * 实体商城布局数据绑定类
 */
public final class LayoutPhysicalMallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Exposed without an adapter or layout manager; nothing in this class configures it.
     */
    @NonNull
    public final RecyclerView recyclerViewMallProducts;

    @NonNull
    public final TextView tvMallMore;

    private LayoutPhysicalMallBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerViewMallProducts, @NonNull TextView tvMallMore) {
        this.rootView = rootView;
        this.recyclerViewMallProducts = recyclerViewMallProducts;
        this.tvMallMore = tvMallMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhysicalMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhysicalMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the LinearLayout root that bind casts;
        // attaching happens below.
        View root = inflater.inflate(R.layout.layout_physical_mall, parent, false);
        // Needs a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhysicalMallBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.recyclerViewMallProducts;
            RecyclerView recyclerViewMallProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMallProducts == null) {
                break missingId;
            }
            id = R.id.tvMallMore;
            TextView tvMallMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMallMore == null) {
                break missingId;
            }

            // Both children exist here; the root must be a LinearLayout, or the cast throws
            // ClassCastException.
            return new LayoutPhysicalMallBinding((LinearLayout) rootView, recyclerViewMallProducts,
                    tvMallMore);
        }
        // If both views are missing, only recyclerViewMallProducts is reported, because its check
        // comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
