/*
 * Holds typed references to the three required views of the activity_challenge_loading layout,
 * whose root is a RelativeLayout. The inflate overloads build the tree and pass it to bind. bind
 * resolves ivBack, ivLoadingMascot and tvLoading by id before calling the private constructor, and
 * if any one is missing it throws instead of returning a partial binding.
 */
package com.dortavio.tdd.challenge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.challenge.R;

@SuppressWarnings("null")
public final class ActivityChallengeLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLoadingMascot;

    @NonNull
    public final TextView tvLoading;

    private ActivityChallengeLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivLoadingMascot, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLoadingMascot = ivLoadingMascot;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChallengeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChallengeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is forced off in the inflater and done afterwards with addView, so bind
        // receives the layout root and not the parent. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_challenge_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChallengeLoadingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id first, so a break leaves id naming the first absent view. With
        // ivBack present and ivLoadingMascot absent, id ends as R.id.ivLoadingMascot.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivLoadingMascot;
            ImageView ivLoadingMascot = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingMascot == null) {
                break missingId;
            }

            id = R.id.tvLoading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // The RelativeLayout cast fails with ClassCastException if the root is another type.
            return new ActivityChallengeLoadingBinding((RelativeLayout) rootView, ivBack, ivLoadingMascot, tvLoading);
        }
        // Reports the resource name rather than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
