/*
 * Typed view references for one row: a cover ImageView, four TextViews and a ProgressBar under a
 * LinearLayout root. inflate builds the row from its layout and hands the root to bind, which can
 * also be called on a row inflated elsewhere. bind resolves the six children in declaration order
 * and either returns a binding holding all of them or throws for the first one that is absent.
 */
package com.dortavio.tdd.mall.databinding;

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

import com.dortavio.tdd.mall.R;

/**
 * View binding for one episode of a purchased album with its progress.
 */
public final class ItemPurchasedSingleContentBinding implements ViewBinding {
  /**
   * The row root; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvProgress;

  /**
   * Like the other fields, assigned once in the private constructor and never null, because bind
   * constructs only after every lookup succeeds.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ItemPurchasedSingleContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvCategory,
      @NonNull TextView tvProgress,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvCategory = tvCategory;
    this.tvProgress = tvProgress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasedSingleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasedSingleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root, not parent; parent only supplies
    // LayoutParams, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_purchased_single_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasedSingleContentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the exception, with id holding the last ID
    // tried, e.g. R.id.progressBar if only the ProgressBar is absent.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemPurchasedSingleContentBinding((LinearLayout) rootView, ivCover, tvTitle, tvSubtitle, tvCategory, tvProgress, progressBar);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
