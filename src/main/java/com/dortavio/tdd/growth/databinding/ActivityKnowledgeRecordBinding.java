/*
 * Gives typed access to the views of the activity_knowledge_record layout: a FrameLayout root with
 * a header, a KnowledgeStatsCardView and two SubjectProgressCardView cards. The inflate overloads
 * build the view tree and pass its root to bind, which finds each card by id and either returns a
 * binding holding all of them or throws naming the first id it could not find.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.CustomHeaderView;
import com.dortavio.tdd.growth.R;
import com.dortavio.tdd.growth.ui.widget.KnowledgeStatsCardView;
import com.dortavio.tdd.growth.ui.widget.SubjectProgressCardView;

public final class ActivityKnowledgeRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * chineseProgressCard and scienceProgressCard share the type SubjectProgressCardView and differ
   * only by the id they were found under.
   */
  @NonNull
  public final SubjectProgressCardView chineseProgressCard;

  @NonNull
  public final CustomHeaderView customHeaderView;

  @NonNull
  public final KnowledgeStatsCardView knowledgeStatsCard;

  @NonNull
  public final SubjectProgressCardView scienceProgressCard;

  private ActivityKnowledgeRecordBinding(@NonNull FrameLayout rootView,
      @NonNull SubjectProgressCardView chineseProgressCard,
      @NonNull CustomHeaderView customHeaderView,
      @NonNull KnowledgeStatsCardView knowledgeStatsCard,
      @NonNull SubjectProgressCardView scienceProgressCard) {
    this.rootView = rootView;
    this.chineseProgressCard = chineseProgressCard;
    this.customHeaderView = customHeaderView;
    this.knowledgeStatsCard = knowledgeStatsCard;
    this.scienceProgressCard = scienceProgressCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent still shapes the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_knowledge_record, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so true must
      // come with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id; the search
    // order is chineseProgressCard, customHeaderView, knowledgeStatsCard, scienceProgressCard, and
    // only the first miss is reported.
    missingId: {
      id = R.id.chineseProgressCard;
      SubjectProgressCardView chineseProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (chineseProgressCard == null) {
        break missingId;
      }

      id = R.id.customHeaderView;
      CustomHeaderView customHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderView == null) {
        break missingId;
      }

      id = R.id.knowledgeStatsCard;
      KnowledgeStatsCardView knowledgeStatsCard = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeStatsCard == null) {
        break missingId;
      }

      id = R.id.scienceProgressCard;
      SubjectProgressCardView scienceProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (scienceProgressCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new ActivityKnowledgeRecordBinding((FrameLayout) rootView, chineseProgressCard,
          customHeaderView, knowledgeStatsCard, scienceProgressCard);
    }
    // Maps the failing numeric id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
