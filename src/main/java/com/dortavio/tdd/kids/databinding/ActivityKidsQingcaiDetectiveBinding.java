/*
 * Binds the layout R.layout.activity_kids_qingcai_detective to its LinearLayout root and two
 * children, recyclerView and titleBar. inflate builds the tree and always ends in bind, which
 * fails with the name of the first child it cannot find. The root must be a LinearLayout and
 * titleBar a LandscapeTitleBar, or the casts in bind throw ClassCastException.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.LandscapeTitleBar;
import com.dortavio.tdd.kids.R;

public final class ActivityKidsQingcaiDetectiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LandscapeTitleBar titleBar;

    private ActivityKidsQingcaiDetectiveBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull LandscapeTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKidsQingcaiDetectiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKidsQingcaiDetectiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and then added by hand, so the returned root is
        // the layout's own root; a true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.activity_kids_qingcai_detective, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKidsQingcaiDetectiveBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // recyclerView is looked up first, so if both children are absent the error names
        // recyclerView, not titleBar.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            LandscapeTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views; the cast then requires the
            // root to be a LinearLayout.
            return new ActivityKidsQingcaiDetectiveBinding((LinearLayout) rootView, recyclerView,
                    titleBar);
        }
        // Only a failed lookup reaches this line, so the exception message always names an id that
        // bind looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
