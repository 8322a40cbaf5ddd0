/*
 * Gives typed access to eight views of a CardView item: an expand arrow, an image, a
 * ProgressBarView, a RecyclerView of knowledge points, and TextViews for title, progress, learned
 * count and unlearned count. Either inflate overload builds item_knowledge_science_card and passes
 * the root to bind. bind looks up every child in a fixed order and constructs the holder only when
 * all of them are present. Because the fields are final and set once in the private constructor, a
 * holder never holds a null view.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.core.view.custom.ProgressBarView;
import com.dortavio.tdd.growth.R;

public final class ItemKnowledgeScienceCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivExpandArrow;

  @NonNull
  public final ShapeableImageView ivKnowledgeImage;

  @NonNull
  public final ProgressBarView progressBar;

  /**
   * Exposed as it is: nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvKnowledgePoints;

  @NonNull
  public final TextView tvLearnedCount;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlearnedCount;

  private ItemKnowledgeScienceCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivExpandArrow, @NonNull ShapeableImageView ivKnowledgeImage,
      @NonNull ProgressBarView progressBar, @NonNull RecyclerView rvKnowledgePoints,
      @NonNull TextView tvLearnedCount, @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull TextView tvUnlearnedCount) {
    this.rootView = rootView;
    this.ivExpandArrow = ivExpandArrow;
    this.ivKnowledgeImage = ivKnowledgeImage;
    this.progressBar = progressBar;
    this.rvKnowledgePoints = rvKnowledgePoints;
    this.tvLearnedCount = tvLearnedCount;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUnlearnedCount = tvUnlearnedCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeScienceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeScienceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card the parent's layout parameters.
    // Attaching is done afterwards only if asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_knowledge_science_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeScienceCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, leaving id set to that child.
    // For example, if tvProgress is absent, the first five searches succeed and id holds
    // R.id.tvProgress. tvTitle and tvUnlearnedCount are then never searched.
    missingId: {
      id = R.id.ivExpandArrow;
      AppCompatImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandArrow == null) {
        break missingId;
      }

      id = R.id.ivKnowledgeImage;
      ShapeableImageView ivKnowledgeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBarView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvKnowledgePoints;
      RecyclerView rvKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
      if (rvKnowledgePoints == null) {
        break missingId;
      }

      id = R.id.tvLearnedCount;
      TextView tvLearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedCount == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlearnedCount;
      TextView tvUnlearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlearnedCount == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A layout whose root is not a
      // CardView therefore fails with ClassCastException rather than the missing-id error.
      return new ItemKnowledgeScienceCardBinding((CardView) rootView, ivExpandArrow,
          ivKnowledgeImage, progressBar, rvKnowledgePoints, tvLearnedCount, tvProgress, tvTitle,
          tvUnlearnedCount);
    }
    // getResourceName returns a package:type/entry string, so the message ends with something like
    // id/tvProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
