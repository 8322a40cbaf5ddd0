/*
 * Binds the layout R.layout.activity_kids_popular_science to typed references for seventeen of its
 * child views plus its LinearLayout root. Both inflate overloads build the tree and then hand its
 * root to bind, which looks up every required id in turn. Only when all seventeen lookups succeed
 * does bind pass the views to the private constructor, so a layout that lacks any id fails while
 * the binding is being built, not later when a field is read. The fields are final and set once,
 * so an instance always refers to one inflated tree.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class ActivityKidsPopularScienceBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns the root with its concrete
     * LinearLayout type while the public fields cover the children.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Barrier barrierLeft;

    @NonNull
    public final Barrier barrierRight;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnCertificate;

    /**
     * A LinearLayout rather than a button class, and a different view from btnCertificate and
     * flMyCertificate, each of which has its own required id.
     */
    @NonNull
    public final LinearLayout btnMyCertificate;

    @NonNull
    public final TextView btnSemester1;

    @NonNull
    public final TextView btnSemester2;

    @NonNull
    public final TextView btnSemester3;

    @NonNull
    public final TextView btnSemester4;

    @NonNull
    public final FrameLayout flMyCertificate;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llLeftBar;

    @NonNull
    public final LinearLayout llSeasonButtons;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rlBar;

    @NonNull
    public final HorizontalScrollView scrollSeasonButtons;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to get an instance is through bind, directly or through inflate,
     * which calls it only after every argument was found to be non-null.
     */
    private ActivityKidsPopularScienceBinding(@NonNull LinearLayout rootView,
            @NonNull Barrier barrierLeft, @NonNull Barrier barrierRight,
            @NonNull ImageView btnBack, @NonNull ImageView btnCertificate,
            @NonNull LinearLayout btnMyCertificate, @NonNull TextView btnSemester1,
            @NonNull TextView btnSemester2, @NonNull TextView btnSemester3,
            @NonNull TextView btnSemester4, @NonNull FrameLayout flMyCertificate,
            @NonNull ImageView ivArrow, @NonNull LinearLayout llLeftBar,
            @NonNull LinearLayout llSeasonButtons, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout rlBar, @NonNull HorizontalScrollView scrollSeasonButtons,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.barrierLeft = barrierLeft;
        this.barrierRight = barrierRight;
        this.btnBack = btnBack;
        this.btnCertificate = btnCertificate;
        this.btnMyCertificate = btnMyCertificate;
        this.btnSemester1 = btnSemester1;
        this.btnSemester2 = btnSemester2;
        this.btnSemester3 = btnSemester3;
        this.btnSemester4 = btnSemester4;
        this.flMyCertificate = flMyCertificate;
        this.ivArrow = ivArrow;
        this.llLeftBar = llLeftBar;
        this.llSeasonButtons = llSeasonButtons;
        this.recyclerView = recyclerView;
        this.rlBar = rlBar;
        this.scrollSeasonButtons = scrollSeasonButtons;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same object that bind cast from its argument, which is the view to place on
     * screen.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params for the root, so use
     * the three-argument form when the target container is known.
     */
    @NonNull
    public static ActivityKidsPopularScienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKidsPopularScienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; the parent is passed only so the root's layout params are generated for that
        // container type.
        View root = inflater.inflate(R.layout.activity_kids_popular_science, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException; the root is added before bind runs, so if bind then throws, the
        // root is already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKidsPopularScienceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The labelled block lets each failed lookup jump straight to the error path with id still
        // set to the view that was not found; reaching the return means all seventeen lookups
        // succeeded.
        missingId: {
            id = R.id.barrierLeft;
            // findChildViewById searches the views below rootView, so the root's own id does not
            // match; a view of the wrong class under this id throws ClassCastException at the
            // assignment instead of the missing-view error.
            Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
            if (barrierLeft == null) {
                break missingId;
            }

            id = R.id.barrierRight;
            Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
            if (barrierRight == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // The XML id is snake_case (btn_certificate) while the field is camelCase, so renaming
            // the id in the layout means changing this reference too.
            id = R.id.btn_certificate;
            ImageView btnCertificate = ViewBindings.findChildViewById(rootView, id);
            if (btnCertificate == null) {
                break missingId;
            }

            id = R.id.btnMyCertificate;
            LinearLayout btnMyCertificate = ViewBindings.findChildViewById(rootView, id);
            if (btnMyCertificate == null) {
                break missingId;
            }

            id = R.id.btnSemester1;
            TextView btnSemester1 = ViewBindings.findChildViewById(rootView, id);
            if (btnSemester1 == null) {
                break missingId;
            }

            id = R.id.btnSemester2;
            TextView btnSemester2 = ViewBindings.findChildViewById(rootView, id);
            if (btnSemester2 == null) {
                break missingId;
            }

            id = R.id.btnSemester3;
            TextView btnSemester3 = ViewBindings.findChildViewById(rootView, id);
            if (btnSemester3 == null) {
                break missingId;
            }

            id = R.id.btnSemester4;
            TextView btnSemester4 = ViewBindings.findChildViewById(rootView, id);
            if (btnSemester4 == null) {
                break missingId;
            }

            id = R.id.flMyCertificate;
            FrameLayout flMyCertificate = ViewBindings.findChildViewById(rootView, id);
            if (flMyCertificate == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.llLeftBar;
            LinearLayout llLeftBar = ViewBindings.findChildViewById(rootView, id);
            if (llLeftBar == null) {
                break missingId;
            }

            id = R.id.llSeasonButtons;
            LinearLayout llSeasonButtons = ViewBindings.findChildViewById(rootView, id);
            if (llSeasonButtons == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlBar;
            ConstraintLayout rlBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBar == null) {
                break missingId;
            }

            id = R.id.scrollSeasonButtons;
            HorizontalScrollView scrollSeasonButtons = ViewBindings.findChildViewById(rootView, id);
            if (scrollSeasonButtons == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout, and any other root type throws
            // ClassCastException. Arguments must follow the constructor's parameter order, which
            // matches the alphabetical field order.
            return new ActivityKidsPopularScienceBinding((LinearLayout) rootView, barrierLeft,
                    barrierRight, btnBack, btnCertificate, btnMyCertificate, btnSemester1,
                    btnSemester2, btnSemester3, btnSemester4, flMyCertificate, ivArrow, llLeftBar,
                    llSeasonButtons, recyclerView, rlBar, scrollSeasonButtons, tvTitle);
        }
        // Lookups stop at the first null, so only one id is ever reported. For example, if both
        // btnSemester3 and tvTitle are absent, the message names btnSemester3 because it is
        // checked first. getResourceName gives the full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
