/*
 * Maps the item_video layout onto typed references to its LinearLayout root and eight child views.
 * Both inflate overloads create the view tree and hand its root to bind, and callers with an
 * already inflated view call bind directly. bind looks the children up by id in a fixed order and
 * constructs the binding only after every one is found; the first missing child ends the search
 * with a NullPointerException naming its resource.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.growth.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ShapeableImageView ivVideoCover;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVideoCategory;

  @NonNull
  public final TextView tvVideoSubtitle;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private, so every instance comes from bind after all nine views have been found.
   */
  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivProductImage, @NonNull ShapeableImageView ivVideoCover,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress,
      @NonNull TextView tvVideoCategory, @NonNull TextView tvVideoSubtitle,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivProductImage = ivProductImage;
    this.ivVideoCover = ivVideoCover;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvVideoCategory = tvVideoCategory;
    this.tvVideoSubtitle = tvVideoSubtitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root instead of parent, which
    // bind needs; parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each break skips the return and reaches the throw with id still holding the failed lookup;
    // for example, if divider is found but ivProductImage is not, the message names ivProductImage
    // and the six views after it are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ShapeableImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvVideoCategory;
      TextView tvVideoCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCategory == null) {
        break missingId;
      }

      id = R.id.tvVideoSubtitle;
      TextView tvVideoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubtitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; another root type throws
      // ClassCastException here even after every child was found.
      return new ItemVideoBinding((LinearLayout) rootView, divider, ivProductImage, ivVideoCover,
          progressBar, tvProgress, tvVideoCategory, tvVideoSubtitle, tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
