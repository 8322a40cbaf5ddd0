/*
 * Gives typed access to the views of the activity_study_record layout: a FrameLayout root holding
 * a header, a RecyclerView of study records and a KnowledgeStatsCardView. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by id and either returns
 * a filled binding or throws with the name of the first id it could not find.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.CustomHeaderView;
import com.dortavio.tdd.growth.R;
import com.dortavio.tdd.growth.ui.widget.KnowledgeStatsCardView;

public final class ActivityStudyRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomHeaderView customHeaderView;

  @NonNull
  public final RecyclerView rvStudyRecords;

  @NonNull
  public final KnowledgeStatsCardView studyStatsCard;

  private ActivityStudyRecordBinding(@NonNull FrameLayout rootView,
      @NonNull CustomHeaderView customHeaderView, @NonNull RecyclerView rvStudyRecords,
      @NonNull KnowledgeStatsCardView studyStatsCard) {
    this.rootView = rootView;
    this.customHeaderView = customHeaderView;
    this.rvStudyRecords = rvStudyRecords;
    this.studyStatsCard = studyStatsCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens below, while a non-null parent still lets
    // the inflater derive layout params for the root.
    View root = inflater.inflate(R.layout.activity_study_record, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, so true
      // requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the missing view's id; lookups run
    // customHeaderView, rvStudyRecords, studyStatsCard, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.customHeaderView;
      CustomHeaderView customHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderView == null) {
        break missingId;
      }

      id = R.id.rvStudyRecords;
      RecyclerView rvStudyRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvStudyRecords == null) {
        break missingId;
      }

      id = R.id.studyStatsCard;
      KnowledgeStatsCardView studyStatsCard = ViewBindings.findChildViewById(rootView, id);
      if (studyStatsCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityStudyRecordBinding((FrameLayout) rootView, customHeaderView,
          rvStudyRecords, studyStatsCard);
    }
    // Turns the failing numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
