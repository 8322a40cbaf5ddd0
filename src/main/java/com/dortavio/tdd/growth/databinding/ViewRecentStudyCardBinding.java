/*
 * Maps the view_recent_study_card layout onto typed references to its CardView root and six
 * children: an ImageView, a ProgressBar and four TextViews. Either inflate overload creates the
 * tree and delegates to bind; bind can also receive a view inflated elsewhere. Children are looked
 * up by id in declaration order, and the constructor runs only once all six are found, so every
 * public field is non-null for the life of the instance.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.growth.R;

public final class ViewRecentStudyCardBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the return type from View to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivRecentStudyImage;

  @NonNull
  public final ProgressBar progressBarRecentStudy;

  @NonNull
  public final TextView tvRecentStudyProgress;

  @NonNull
  public final TextView tvRecentStudySubtitle;

  @NonNull
  public final TextView tvRecentStudyTime;

  @NonNull
  public final TextView tvRecentStudyTitle;

  private ViewRecentStudyCardBinding(@NonNull CardView rootView,
      @NonNull ImageView ivRecentStudyImage, @NonNull ProgressBar progressBarRecentStudy,
      @NonNull TextView tvRecentStudyProgress, @NonNull TextView tvRecentStudySubtitle,
      @NonNull TextView tvRecentStudyTime, @NonNull TextView tvRecentStudyTitle) {
    this.rootView = rootView;
    this.ivRecentStudyImage = ivRecentStudyImage;
    this.progressBarRecentStudy = progressBarRecentStudy;
    this.tvRecentStudyProgress = tvRecentStudyProgress;
    this.tvRecentStudySubtitle = tvRecentStudySubtitle;
    this.tvRecentStudyTime = tvRecentStudyTime;
    this.tvRecentStudyTitle = tvRecentStudyTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentStudyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentStudyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the CardView root rather than
    // parent, and still lets a given parent set its layout params.
    View root = inflater.inflate(R.layout.view_recent_study_card, parent, false);
    // attachToParent true needs a non-null parent; the root is appended as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentStudyCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each failed check breaks straight to the throw; with tvRecentStudySubtitle missing, id holds
    // R.id.tvRecentStudySubtitle and tvRecentStudyTime and tvRecentStudyTitle are not searched.
    missingId: {
      id = R.id.ivRecentStudyImage;
      // findChildViewById searches rootView's descendants, and the assignment casts to ImageView,
      // so a differently typed view with this id throws ClassCastException.
      ImageView ivRecentStudyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentStudyImage == null) {
        break missingId;
      }

      id = R.id.progressBarRecentStudy;
      ProgressBar progressBarRecentStudy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecentStudy == null) {
        break missingId;
      }

      id = R.id.tvRecentStudyProgress;
      TextView tvRecentStudyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudyProgress == null) {
        break missingId;
      }

      id = R.id.tvRecentStudySubtitle;
      TextView tvRecentStudySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudySubtitle == null) {
        break missingId;
      }

      id = R.id.tvRecentStudyTime;
      TextView tvRecentStudyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudyTime == null) {
        break missingId;
      }

      id = R.id.tvRecentStudyTitle;
      TextView tvRecentStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudyTitle == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ViewRecentStudyCardBinding((CardView) rootView, ivRecentStudyImage,
          progressBarRecentStudy, tvRecentStudyProgress, tvRecentStudySubtitle, tvRecentStudyTime,
          tvRecentStudyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
