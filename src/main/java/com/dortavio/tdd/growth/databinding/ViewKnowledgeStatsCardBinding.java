/*
 * Maps the view_knowledge_stats_card layout onto typed references to its LinearLayout root, one
 * ImageView and nine TextViews, three each named for month, year and total. bind resolves all ten
 * children by id in a fixed order and constructs the binding only when each one exists; the two
 * inflate overloads create the view tree and delegate to bind. A missing child ends binding with a
 * NullPointerException naming the first absent id, so a partially bound card is never returned.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.growth.R;

public final class ViewKnowledgeStatsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatIcon;

  @NonNull
  public final TextView tvMonthCount;

  @NonNull
  public final TextView tvMonthKnowledge;

  @NonNull
  public final TextView tvMonthUnit;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalUnit;

  @NonNull
  public final TextView tvYearCount;

  @NonNull
  public final TextView tvYearKnowledge;

  @NonNull
  public final TextView tvYearUnit;

  /**
   * Private and called only by bind, which passes views it has already found and cast to these
   * types.
   */
  private ViewKnowledgeStatsCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatIcon, @NonNull TextView tvMonthCount,
      @NonNull TextView tvMonthKnowledge, @NonNull TextView tvMonthUnit,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalUnit,
      @NonNull TextView tvYearCount, @NonNull TextView tvYearKnowledge,
      @NonNull TextView tvYearUnit) {
    this.rootView = rootView;
    this.ivStatIcon = ivStatIcon;
    this.tvMonthCount = tvMonthCount;
    this.tvMonthKnowledge = tvMonthKnowledge;
    this.tvMonthUnit = tvMonthUnit;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalUnit = tvTotalUnit;
    this.tvYearCount = tvYearCount;
    this.tvYearKnowledge = tvYearKnowledge;
    this.tvYearUnit = tvYearUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowledgeStatsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root is created without a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowledgeStatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the inflated root; when parent is given, it
    // only supplies layout params at this step.
    View root = inflater.inflate(R.layout.view_knowledge_stats_card, parent, false);
    // Attaching needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowledgeStatsCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // The lookups run ivStatIcon, then month, total and year texts; if tvTotalLabel were missing,
    // the block exits with id equal to R.id.tvTotalLabel, the message names it, and tvTotalUnit
    // through tvYearUnit are skipped.
    missingId: {
      id = R.id.ivStatIcon;
      ImageView ivStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatIcon == null) {
        break missingId;
      }

      id = R.id.tvMonthCount;
      TextView tvMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCount == null) {
        break missingId;
      }

      id = R.id.tvMonthKnowledge;
      TextView tvMonthKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthKnowledge == null) {
        break missingId;
      }

      id = R.id.tvMonthUnit;
      TextView tvMonthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthUnit == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalUnit;
      TextView tvTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnit == null) {
        break missingId;
      }

      id = R.id.tvYearCount;
      TextView tvYearCount = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCount == null) {
        break missingId;
      }

      id = R.id.tvYearKnowledge;
      TextView tvYearKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvYearKnowledge == null) {
        break missingId;
      }

      id = R.id.tvYearUnit;
      TextView tvYearUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvYearUnit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new ViewKnowledgeStatsCardBinding((LinearLayout) rootView, ivStatIcon, tvMonthCount,
          tvMonthKnowledge, tvMonthUnit, tvTotalCount, tvTotalLabel, tvTotalUnit, tvYearCount,
          tvYearKnowledge, tvYearUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
