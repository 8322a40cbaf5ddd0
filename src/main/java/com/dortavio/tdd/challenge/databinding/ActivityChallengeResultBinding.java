/*
 * Holds references for the activity_challenge_result layout, whose root is a FrameLayout holding
 * an ImageView and two included sub-layouts. bind finds each included view by id and wraps it in
 * its own binding class. layoutFail and layoutSuccess are therefore nested bindings rather than
 * plain views.
 */
package com.dortavio.tdd.challenge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.challenge.R;

@SuppressWarnings("null")
public final class ActivityChallengeResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Built by LayoutChallengeResultFailBinding.bind on the view found under R.id.layoutFail.
     */
    @NonNull
    public final LayoutChallengeResultFailBinding layoutFail;

    @NonNull
    public final LayoutChallengeResultSuccessBinding layoutSuccess;

    private ActivityChallengeResultBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull LayoutChallengeResultFailBinding layoutFail,
            @NonNull LayoutChallengeResultSuccessBinding layoutSuccess) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layoutFail = layoutFail;
        this.layoutSuccess = layoutSuccess;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChallengeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflation so that bind gets the layout root.
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_challenge_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChallengeResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so a break reports the first missing view, checked in the
        // order ivClose, layoutFail, layoutSuccess.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layoutFail;
            View layoutFail = ViewBindings.findChildViewById(rootView, id);
            if (layoutFail == null) {
                break missingId;
            }
            // The nested bind runs before R.id.layoutSuccess is looked up, so anything it throws
            // propagates before the success view is checked.
            LayoutChallengeResultFailBinding layoutFailBinding = LayoutChallengeResultFailBinding.bind(layoutFail);

            id = R.id.layoutSuccess;
            View layoutSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuccess == null) {
                break missingId;
            }
            LayoutChallengeResultSuccessBinding layoutSuccessBinding = LayoutChallengeResultSuccessBinding.bind(layoutSuccess);

            // The cast requires the layout root to be a FrameLayout.
            return new ActivityChallengeResultBinding((FrameLayout) rootView, ivClose, layoutFailBinding,
                    layoutSuccessBinding);
        }
        // Reached only by a break, with id still naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
