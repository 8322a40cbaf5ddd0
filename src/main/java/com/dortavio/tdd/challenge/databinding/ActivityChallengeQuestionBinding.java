/*
 * Holds typed references to the views of the activity_challenge_question layout, whose root is a
 * FrameLayout. inflate creates the tree and hands it to bind. bind finds each of the fifteen
 * required children by id and only then calls the private constructor, so a binding never holds a
 * null field. Callers that already have an inflated tree can call bind directly.
 */
package com.dortavio.tdd.challenge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.challenge.R;
import com.dortavio.tdd.challenge.ui.widget.ChallengeOptionView;

@SuppressWarnings("null")
public final class ActivityChallengeQuestionBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower FrameLayout type, so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * All fields are final and set once in the constructor, so the binding keeps the same view
     * instances for its lifetime.
     */
    @NonNull
    public final Button btnNextQuestion;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivProgressMarker;

    @NonNull
    public final LinearLayout llOptions;

    /**
     * If the view under optionA, optionB or optionC is not a ChallengeOptionView, the assignment
     * in bind fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final ChallengeOptionView optionA;

    @NonNull
    public final ChallengeOptionView optionB;

    @NonNull
    public final ChallengeOptionView optionC;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvCurrentQuestion;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvQuestionNumber;

    @NonNull
    public final TextView tvTotalQuestion;

    /**
     * viewProgressFill and viewProgressTrack are typed as plain View, so bind accepts any widget
     * under those ids.
     */
    @NonNull
    public final View viewProgressFill;

    @NonNull
    public final View viewProgressTrack;

    /**
     * Private so that only bind can build a binding, and only after checking all fifteen views.
     */
    private ActivityChallengeQuestionBinding(@NonNull FrameLayout rootView, @NonNull Button btnNextQuestion,
            @NonNull FrameLayout flProgress, @NonNull ImageView ivClose, @NonNull ImageView ivProgressMarker,
            @NonNull LinearLayout llOptions, @NonNull ChallengeOptionView optionA,
            @NonNull ChallengeOptionView optionB, @NonNull ChallengeOptionView optionC,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvCurrentQuestion,
            @NonNull TextView tvQuestion, @NonNull TextView tvQuestionNumber,
            @NonNull TextView tvTotalQuestion, @NonNull View viewProgressFill,
            @NonNull View viewProgressTrack) {
        this.rootView = rootView;
        this.btnNextQuestion = btnNextQuestion;
        this.flProgress = flProgress;
        this.ivClose = ivClose;
        this.ivProgressMarker = ivProgressMarker;
        this.llOptions = llOptions;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.scrollView = scrollView;
        this.tvCurrentQuestion = tvCurrentQuestion;
        this.tvQuestion = tvQuestion;
        this.tvQuestionNumber = tvQuestionNumber;
        this.tvTotalQuestion = tvTotalQuestion;
        this.viewProgressFill = viewProgressFill;
        this.viewProgressTrack = viewProgressTrack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChallengeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's XML layout params are not resolved against a container and
        // the tree is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChallengeQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching later keeps root as the inflated FrameLayout even when
        // a parent is given. With attachToParent true and parent null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_challenge_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChallengeQuestionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, and each sets id before searching, so a break leaves id on
        // the first missing view. Example: if btnNextQuestion through optionB are found but
        // optionC is absent, the block exits with id equal to R.id.optionC and no later ids are
        // checked.
        missingId: {
            id = R.id.btnNextQuestion;
            Button btnNextQuestion = ViewBindings.findChildViewById(rootView, id);
            if (btnNextQuestion == null) {
                break missingId;
            }

            id = R.id.flProgress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivProgressMarker;
            ImageView ivProgressMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressMarker == null) {
                break missingId;
            }

            id = R.id.llOptions;
            LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
            if (llOptions == null) {
                break missingId;
            }

            id = R.id.optionA;
            ChallengeOptionView optionA = ViewBindings.findChildViewById(rootView, id);
            if (optionA == null) {
                break missingId;
            }

            id = R.id.optionB;
            ChallengeOptionView optionB = ViewBindings.findChildViewById(rootView, id);
            if (optionB == null) {
                break missingId;
            }

            id = R.id.optionC;
            ChallengeOptionView optionC = ViewBindings.findChildViewById(rootView, id);
            if (optionC == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvCurrentQuestion;
            TextView tvCurrentQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentQuestion == null) {
                break missingId;
            }

            id = R.id.tvQuestion;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tvQuestionNumber;
            TextView tvQuestionNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionNumber == null) {
                break missingId;
            }

            id = R.id.tvTotalQuestion;
            TextView tvTotalQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalQuestion == null) {
                break missingId;
            }

            id = R.id.viewProgressFill;
            // Typed as View, so no cast can fail here; only a missing id stops the bind.
            View viewProgressFill = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressFill == null) {
                break missingId;
            }

            id = R.id.viewProgressTrack;
            View viewProgressTrack = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressTrack == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException if the layout root is another type.
            return new ActivityChallengeQuestionBinding((FrameLayout) rootView, btnNextQuestion, flProgress, ivClose,
                    ivProgressMarker, llOptions, optionA, optionB, optionC, scrollView, tvCurrentQuestion, tvQuestion,
                    tvQuestionNumber, tvTotalQuestion, viewProgressFill, viewProgressTrack);
        }
        // The id is converted to its resource name, so the NullPointerException message names the
        // missing view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
