/*
 * Binds the item_recent_study layout, whose root is a CardView, to typed final fields: an
 * ImageView, a ProgressBar and four TextViews. Callers get an instance from inflate, which
 * inflates the layout and then hands its root to bind, or by calling bind on a view that is
 * already inflated. bind resolves each child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so every public field is non-null once
 * an instance exists.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

/**
 * 最近学习列表项数据绑定类
 */
public final class ItemRecentStudyBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Holds the same CardView object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final CardView cardRecentStudy;

    @NonNull
    public final ImageView ivRecentStudyImage;

    @NonNull
    public final ProgressBar progressBarRecentStudy;

    @NonNull
    public final TextView tvRecentStudyProgress;

    @NonNull
    public final TextView tvRecentStudySubtitle;

    @NonNull
    public final TextView tvRecentStudyTime;

    @NonNull
    public final TextView tvRecentStudyTitle;

    private ItemRecentStudyBinding(@NonNull CardView rootView, @NonNull CardView cardRecentStudy,
            @NonNull ImageView ivRecentStudyImage, @NonNull ProgressBar progressBarRecentStudy,
            @NonNull TextView tvRecentStudyProgress, @NonNull TextView tvRecentStudySubtitle,
            @NonNull TextView tvRecentStudyTime, @NonNull TextView tvRecentStudyTitle) {
        this.rootView = rootView;
        this.cardRecentStudy = cardRecentStudy;
        this.ivRecentStudyImage = ivRecentStudyImage;
        this.progressBarRecentStudy = progressBarRecentStudy;
        this.tvRecentStudyProgress = tvRecentStudyProgress;
        this.tvRecentStudySubtitle = tvRecentStudySubtitle;
        this.tvRecentStudyTime = tvRecentStudyTime;
        this.tvRecentStudyTitle = tvRecentStudyTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecentStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecentStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent while still
        // returning the inflated root; with true it would return parent, and bind would search the
        // wrong view.
        View root = inflater.inflate(R.layout.item_recent_study, parent, false);
        // When attachToParent is true, parent must not be null, or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecentStudyBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // The cast throws ClassCastException if the bound view is not a CardView; its result
            // is reused as cardRecentStudy.
            CardView cardRecentStudy = (CardView) rootView;
            id = R.id.ivRecentStudyImage;
            // findChildViewById searches only under rootView and returns null when no view carries
            // the id, which the null check after each lookup relies on.
            ImageView ivRecentStudyImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRecentStudyImage == null) {
                break missingId;
            }
            id = R.id.progressBarRecentStudy;
            ProgressBar progressBarRecentStudy = ViewBindings.findChildViewById(rootView, id);
            if (progressBarRecentStudy == null) {
                break missingId;
            }
            id = R.id.tvRecentStudyProgress;
            TextView tvRecentStudyProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentStudyProgress == null) {
                break missingId;
            }
            id = R.id.tvRecentStudySubtitle;
            TextView tvRecentStudySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentStudySubtitle == null) {
                break missingId;
            }
            id = R.id.tvRecentStudyTime;
            TextView tvRecentStudyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentStudyTime == null) {
                break missingId;
            }
            id = R.id.tvRecentStudyTitle;
            TextView tvRecentStudyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentStudyTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; any null jumps past this return to the
            // code after the labelled block.
            return new ItemRecentStudyBinding((CardView) rootView, cardRecentStudy, ivRecentStudyImage,
                    progressBarRecentStudy, tvRecentStudyProgress, tvRecentStudySubtitle,
                    tvRecentStudyTime, tvRecentStudyTitle);
        }
        // Runs only after a break, so id still holds the id that failed first; if the progress bar
        // is absent, the message ends with the resource name of progressBarRecentStudy, and the
        // later lookups are never made.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
