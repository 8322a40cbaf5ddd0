/*
 * Maps the view_knowledge_chinese_child_card layout onto typed references to its FrameLayout root
 * and four children: a FlexboxLayout, an ImageView, a RelativeLayout and a TextView. Inflation
 * through either overload ends in bind, which searches for the children in the order flexboxTags,
 * ivStatusBadge, rlCardContainer, tvCardTitle and stops at the first one it cannot find.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dortavio.tdd.growth.R;

public final class ViewKnowledgeChineseChildCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxTags;

  @NonNull
  public final ImageView ivStatusBadge;

  @NonNull
  public final RelativeLayout rlCardContainer;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * Reached only from bind, so each argument is a found, correctly typed view and the non-null
   * annotations hold.
   */
  private ViewKnowledgeChineseChildCardBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout flexboxTags, @NonNull ImageView ivStatusBadge,
      @NonNull RelativeLayout rlCardContainer, @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.flexboxTags = flexboxTags;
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
  public static ViewKnowledgeChineseChildCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attach, leaving the root without
    // layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowledgeChineseChildCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_knowledge_chinese_child_card, parent, false);
    // addView puts the root in parent as its last child; parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowledgeChineseChildCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // If rlCardContainer were missing, the block would exit at its check with id equal to
    // R.id.rlCardContainer, so the exception names it while tvCardTitle stays unsearched.
    missingId: {
      id = R.id.flexboxTags;
      FlexboxLayout flexboxTags = ViewBindings.findChildViewById(rootView, id);
      if (flexboxTags == null) {
        break missingId;
      }

      id = R.id.ivStatusBadge;
      ImageView ivStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBadge == null) {
        break missingId;
      }

      id = R.id.rlCardContainer;
      RelativeLayout rlCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContainer == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; the cast fails with ClassCastException otherwise.
      return new ViewKnowledgeChineseChildCardBinding((FrameLayout) rootView, flexboxTags,
          ivStatusBadge, rlCardContainer, tvCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
