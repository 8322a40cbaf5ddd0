/*
 * Wraps the one-view layout R.layout.item_category_icon, whose root is itself the
 * CategoryIconView, so the binding has no child fields and getRoot returns that root with its own
 * type.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavio.tdd.kids.R;
import com.dortavio.tdd.kids.ui.widget.CategoryIconView;

public final class ItemCategoryIconBinding implements ViewBinding {
    @NonNull
    private final CategoryIconView rootView;

    private ItemCategoryIconBinding(@NonNull CategoryIconView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CategoryIconView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_category_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryIconBinding bind(@NonNull View rootView) {
        // The explicit check is needed because there is no child lookup to fail first, and casting
        // null succeeds in Java, so without it the binding would hold a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-null view that is not a CategoryIconView throws ClassCastException here.
        return new ItemCategoryIconBinding((CategoryIconView) rootView);
    }
}
