/*
 * Gives typed access to the children of a ConstraintLayout item: a DashView, a CardView, a
 * RecyclerView of videos, date and episode-count TextViews, and two plain Views named vDot and
 * vSpacer. inflate builds item_study_record_group and passes the root to bind. bind finds all
 * seven children in order and throws on the first one that is absent, so the holder is created
 * only once all are found.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.DashView;
import com.dortavio.tdd.growth.R;

public final class ItemStudyRecordGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashView dashView;

  @NonNull
  public final CardView rvCard;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEpisodeCount;

  /**
   * vDot and vSpacer are kept as plain View, so any view type with these ids satisfies the lookup.
   */
  @NonNull
  public final View vDot;

  @NonNull
  public final View vSpacer;

  private ItemStudyRecordGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashView dashView, @NonNull CardView rvCard, @NonNull RecyclerView rvVideos,
      @NonNull TextView tvDate, @NonNull TextView tvEpisodeCount, @NonNull View vDot,
      @NonNull View vSpacer) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.rvCard = rvCard;
    this.rvVideos = rvVideos;
    this.tvDate = tvDate;
    this.tvEpisodeCount = tvEpisodeCount;
    this.vDot = vDot;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyRecordGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyRecordGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_record_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyRecordGroupBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable, and whichever comes back null breaks out with id still
    // naming it. If tvDate is missing, dashView, rvCard and rvVideos have already been found and
    // id is R.id.tvDate. tvEpisodeCount, vDot and vSpacer are skipped.
    missingId: {
      id = R.id.dashView;
      DashView dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.rvCard;
      CardView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEpisodeCount;
      TextView tvEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeCount == null) {
        break missingId;
      }

      id = R.id.vDot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.vSpacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all children are found. A root of another
      // type therefore surfaces as ClassCastException here.
      return new ItemStudyRecordGroupBinding((ConstraintLayout) rootView, dashView, rvCard, rvVideos,
          tvDate, tvEpisodeCount, vDot, vSpacer);
    }
    // Resolves the numeric id to its package:type/entry name, so the NullPointerException message
    // names the missing view, for example ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
