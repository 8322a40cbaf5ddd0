/*
 * Binds the subject progress card layout to typed references to its views. inflate builds the view
 * tree from the layout resource and passes the root to bind. bind looks up each required child by
 * id and either returns a binding holding all of them or throws an exception naming the first id
 * it could not find. The root view serves as both rootView and containerLayout, and callers reach
 * the children through the public final fields.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.ProgressBarView;
import com.dortavio.tdd.growth.R;

public final class ViewSubjectProgressCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view: bind casts rootView rather than looking up a child for it.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout flCard;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ImageView ivSubjectIcon;

  @NonNull
  public final ProgressBarView progressBar;

  @NonNull
  public final TextView tvDetailLink;

  @NonNull
  public final TextView tvLearnedCount;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvSubjectTitle;

  @NonNull
  public final TextView tvUnlearnedCount;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ViewSubjectProgressCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull FrameLayout flCard,
      @NonNull AppCompatImageView ivArrow, @NonNull ImageView ivSubjectIcon,
      @NonNull ProgressBarView progressBar, @NonNull TextView tvDetailLink,
      @NonNull TextView tvLearnedCount, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvSubjectTitle, @NonNull TextView tvUnlearnedCount) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.flCard = flCard;
    this.ivArrow = ivArrow;
    this.ivSubjectIcon = ivSubjectIcon;
    this.progressBar = progressBar;
    this.tvDetailLink = tvDetailLink;
    this.tvLearnedCount = tvLearnedCount;
    this.tvProgressPercent = tvProgressPercent;
    this.tvSubjectTitle = tvSubjectTitle;
    this.tvUnlearnedCount = tvUnlearnedCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubjectProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubjectProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by hand below,
    // and passing parent still lets the inflater create layout params for it. A null parent with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_subject_progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubjectProgressCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this block to the lines after it, where id still holds the id
    // that failed. The success path returns from inside the block, so those lines run only on
    // failure.
    missingId: {
      // A root that is not a FrameLayout fails this cast with a ClassCastException rather than
      // with the missing-view error.
      FrameLayout containerLayout = (FrameLayout) rootView;

      // Lookups run in this order and stop at the first null, so if ivArrow and tvDetailLink were
      // both absent the message would name only ivArrow.
      id = R.id.flCard;
      FrameLayout flCard = ViewBindings.findChildViewById(rootView, id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSubjectIcon;
      ImageView ivSubjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBarView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDetailLink;
      TextView tvDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLink == null) {
        break missingId;
      }

      id = R.id.tvLearnedCount;
      TextView tvLearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedCount == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvSubjectTitle;
      TextView tvSubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlearnedCount;
      TextView tvUnlearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlearnedCount == null) {
        break missingId;
      }

      return new ViewSubjectProgressCardBinding((FrameLayout) rootView, containerLayout, flCard,
          ivArrow, ivSubjectIcon, progressBar, tvDetailLink, tvLearnedCount, tvProgressPercent,
          tvSubjectTitle, tvUnlearnedCount);
    }
    // getResourceName gives the full name of the id, in the form package:type/entry, for use in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
