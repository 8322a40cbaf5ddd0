/*
 * Holds typed references to the five required views of the activity_challenge_start layout, whose
 * root is a FrameLayout. Either inflate overload creates the tree and passes it to bind. bind
 * looks up btnStartChallenge, ivClose, ivHouseSmall, tvExamName and tvScore by id and throws on
 * the first one missing, so a returned binding has no null fields.
 */
package com.dortavio.tdd.challenge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.challenge.R;

/**
 * 挑战 start 页布局。
 */
@SuppressWarnings("null")
public final class ActivityChallengeStartBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnStartChallenge;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHouseSmall;

    @NonNull
    public final TextView tvExamName;

    @NonNull
    public final TextView tvScore;

    /**
     * Private; bind is the only way in, and only after all five lookups succeed.
     */
    private ActivityChallengeStartBinding(@NonNull FrameLayout rootView, @NonNull Button btnStartChallenge,
            @NonNull ImageView ivClose, @NonNull ImageView ivHouseSmall, @NonNull TextView tvExamName,
            @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.btnStartChallenge = btnStartChallenge;
        this.ivClose = ivClose;
        this.ivHouseSmall = ivHouseSmall;
        this.tvExamName = tvExamName;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChallengeStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the tree stays detached and the root's XML layout params
        // go unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChallengeStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always done by addView below rather than by the inflater, which keeps root
        // as the inflated FrameLayout. A true attachToParent with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_challenge_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChallengeStartBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores the id before the lookup, so a break leaves the failing id behind. For
        // example, with btnStartChallenge and ivClose found but ivHouseSmall absent, id is
        // R.id.ivHouseSmall.
        missingId: {
            id = R.id.btnStartChallenge;
            Button btnStartChallenge = ViewBindings.findChildViewById(rootView, id);
            if (btnStartChallenge == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivHouseSmall;
            ImageView ivHouseSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivHouseSmall == null) {
                break missingId;
            }

            id = R.id.tvExamName;
            TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
            if (tvExamName == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new ActivityChallengeStartBinding((FrameLayout) rootView, btnStartChallenge, ivClose, ivHouseSmall,
                    tvExamName, tvScore);
        }
        // Looking up the resource name gives a readable message that names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
