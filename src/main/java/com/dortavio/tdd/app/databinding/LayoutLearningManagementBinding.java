/*
 * Binds the layout_learning_management layout, a CardView with four ProfileGridItem children, to
 * typed final fields. Instances come from inflate, which inflates the layout and hands its root to
 * bind, or from bind called on an existing view. bind fetches the four children by id one by one.
 * It throws a NullPointerException naming the first id not found, so no instance holds a null
 * field.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;
import com.dortavio.tdd.app.ui.view.ProfileGridItem;

/**
 * 学习管理布局数据绑定类
 */
public final class LayoutLearningManagementBinding implements ViewBinding {
    /**
     * Returned by getRoot as the CardView that callers place in a hierarchy.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ProfileGridItem profileBtnKnowledgeSystem;

    @NonNull
    public final ProfileGridItem profileBtnLearningRecord;

    @NonNull
    public final ProfileGridItem profileBtnStudySettings;

    @NonNull
    public final ProfileGridItem profileBtnTuDouCoin;

    private LayoutLearningManagementBinding(@NonNull CardView rootView,
            @NonNull ProfileGridItem profileBtnKnowledgeSystem,
            @NonNull ProfileGridItem profileBtnLearningRecord,
            @NonNull ProfileGridItem profileBtnStudySettings,
            @NonNull ProfileGridItem profileBtnTuDouCoin) {
        this.rootView = rootView;
        this.profileBtnKnowledgeSystem = profileBtnKnowledgeSystem;
        this.profileBtnLearningRecord = profileBtnLearningRecord;
        this.profileBtnStudySettings = profileBtnStudySettings;
        this.profileBtnTuDouCoin = profileBtnTuDouCoin;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLearningManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLearningManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent but returns the root,
        // not parent, so bind receives the right view.
        View root = inflater.inflate(R.layout.layout_learning_management, parent, false);
        // parent must be non-null here; addView on a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLearningManagementBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.profileBtnKnowledgeSystem;
            // Returns null rather than throwing when no view below rootView has this id; the null
            // check turns that into a break.
            ProfileGridItem profileBtnKnowledgeSystem = ViewBindings.findChildViewById(rootView, id);
            if (profileBtnKnowledgeSystem == null) {
                break missingId;
            }
            id = R.id.profileBtnLearningRecord;
            ProfileGridItem profileBtnLearningRecord = ViewBindings.findChildViewById(rootView, id);
            if (profileBtnLearningRecord == null) {
                break missingId;
            }
            id = R.id.profileBtnStudySettings;
            ProfileGridItem profileBtnStudySettings = ViewBindings.findChildViewById(rootView, id);
            if (profileBtnStudySettings == null) {
                break missingId;
            }
            id = R.id.profileBtnTuDouCoin;
            ProfileGridItem profileBtnTuDouCoin = ViewBindings.findChildViewById(rootView, id);
            if (profileBtnTuDouCoin == null) {
                break missingId;
            }

            // Every ProfileGridItem is non-null at this point; the cast of rootView to CardView
            // throws ClassCastException if the layout root is another type.
            return new LayoutLearningManagementBinding((CardView) rootView, profileBtnKnowledgeSystem,
                    profileBtnLearningRecord, profileBtnStudySettings, profileBtnTuDouCoin);
        }
        // id is the first failed lookup in the order profileBtnKnowledgeSystem,
        // profileBtnLearningRecord, profileBtnStudySettings, profileBtnTuDouCoin; a missing
        // profileBtnStudySettings is reported even if profileBtnTuDouCoin is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
