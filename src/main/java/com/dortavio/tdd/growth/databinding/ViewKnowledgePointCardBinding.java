/*
 * Maps the view_knowledge_point_card layout onto typed references to its FrameLayout root and five
 * children, among them two image views and a LinearLayout held under the field rlCardContainer.
 * Callers inflate through one of the two inflate overloads or call bind on an existing view; bind
 * fetches each child by id, and only a complete set of five produces an instance, while the first
 * gap raises a NullPointerException with that view's resource name.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dortavio.tdd.growth.R;

public final class ViewKnowledgePointCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxTags;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivStatusBadge;

  /**
   * Declared as LinearLayout, so the view with this id in the layout must be a LinearLayout or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlCardContainer;

  @NonNull
  public final TextView tvCardTitle;

  private ViewKnowledgePointCardBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout flexboxTags, @NonNull ImageView ivLock,
      @NonNull ImageView ivStatusBadge, @NonNull LinearLayout rlCardContainer,
      @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.flexboxTags = flexboxTags;
    this.ivLock = ivLock;
    this.ivStatusBadge = ivStatusBadge;
    this.rlCardContainer = rlCardContainer;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowledgePointCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowledgePointCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards keeps the returned root as the layout itself,
    // not parent.
    View root = inflater.inflate(R.layout.view_knowledge_point_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowledgePointCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run flexboxTags, ivLock, ivStatusBadge, rlCardContainer, tvCardTitle; with ivLock
    // absent, id stays R.id.ivLock and the last three are never searched.
    missingId: {
      id = R.id.flexboxTags;
      FlexboxLayout flexboxTags = ViewBindings.findChildViewById(rootView, id);
      if (flexboxTags == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivStatusBadge;
      ImageView ivStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBadge == null) {
        break missingId;
      }

      id = R.id.rlCardContainer;
      LinearLayout rlCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContainer == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new ViewKnowledgePointCardBinding((FrameLayout) rootView, flexboxTags, ivLock,
          ivStatusBadge, rlCardContainer, tvCardTitle);
    }
    // Resolves id through rootView's Resources into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
