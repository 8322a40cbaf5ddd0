/*
 * Binds the ivIconBackground, ivIconSrc and tvText children of the view_category_icon layout,
 * whose root must be a LinearLayout. Either inflate overload inflates that layout and passes the
 * root to bind. bind looks the three views up in that order and throws a NullPointerException
 * naming the first absent one; otherwise it builds the binding through the private constructor.
 * The binding keeps only these references and the root that getRoot returns.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.kids.R;

public final class ViewCategoryIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivIconBackground;

  @NonNull
  public final ShapeableImageView ivIconSrc;

  @NonNull
  public final TextView tvText;

  private ViewCategoryIconBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivIconBackground, @NonNull ShapeableImageView ivIconSrc,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIconBackground = ivIconBackground;
    this.ivIconSrc = ivIconSrc;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, where a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.view_category_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivIconBackground;
      ShapeableImageView ivIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBackground == null) {
        break missingId;
      }

      id = R.id.ivIconSrc;
      ShapeableImageView ivIconSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSrc == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass. A root that is not a LinearLayout but
      // has every child present throws ClassCastException here rather than the missing-view
      // exception.
      return new ViewCategoryIconBinding((LinearLayout) rootView, ivIconBackground, ivIconSrc,
          tvText);
    }
    // Example: if ivIconBackground and ivIconSrc exist but tvText does not, id is left at
    // R.id.tvText, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
