/*
 * Binds a FrameLayout item to five children: a FlexboxLayout for tags, lock and status-badge
 * ImageViews, a LinearLayout container and a title TextView. inflate creates
 * item_knowledge_science_child_card and forwards the root to bind. bind resolves each child in the
 * order the fields are declared and builds the holder only if none is missing. bind can also be
 * called directly on a root that is already inflated.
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

public final class ItemKnowledgeScienceChildCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This class adds no tag views; it only exposes the container.
   */
  @NonNull
  public final FlexboxLayout flexboxTags;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivStatusBadge;

  @NonNull
  public final LinearLayout rlCardContainer;

  @NonNull
  public final TextView tvCardTitle;

  private ItemKnowledgeScienceChildCardBinding(@NonNull FrameLayout rootView,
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
  public static ItemKnowledgeScienceChildCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeScienceChildCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_knowledge_science_child_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeScienceChildCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written just before its lookup, so the code after the block can report exactly
    // which child was missing. For example, a missing ivStatusBadge leaves id equal to
    // R.id.ivStatusBadge after flexboxTags and ivLock succeed.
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
      // The generic result is cast to LinearLayout at this assignment. A view with this id but of
      // another type throws ClassCastException here.
      LinearLayout rlCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContainer == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new ItemKnowledgeScienceChildCardBinding((FrameLayout) rootView, flexboxTags, ivLock,
          ivStatusBadge, rlCardContainer, tvCardTitle);
    }
    // Turns the stored id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
