/*
 * Holds typed references to the item_compare_theme cell, under a FrameLayout root: a cover
 * ImageView, a title TextView and a selection-border view. inflate builds the tree, and bind
 * resolves the three IDs in order. It returns a complete binding, or throws with the name of the
 * first view it cannot find.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.mall.R;

/**
 * View binding for one theme cell of the compare page.
 */
public final class ItemCompareThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivThemeCover;

  @NonNull
  public final TextView tvThemeTitle;

  /**
   * Typed as a plain View, so any widget type in the layout can carry this ID without a cast
   * failure in bind.
   */
  @NonNull
  public final View vThemeSelectedBorder;

  private ItemCompareThemeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivThemeCover,
      @NonNull TextView tvThemeTitle,
      @NonNull View vThemeSelectedBorder) {
    this.rootView = rootView;
    this.ivThemeCover = ivThemeCover;
    this.tvThemeTitle = tvThemeTitle;
    this.vThemeSelectedBorder = vThemeSelectedBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters, then attaches the view by
    // hand; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_compare_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivThemeCover;
      ImageView ivThemeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeCover == null) {
        break missingId;
      }

      id = R.id.tvThemeTitle;
      TextView tvThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeTitle == null) {
        break missingId;
      }

      // Checked last, so an exception naming this ID means the cover and title were both found.
      id = R.id.vThemeSelectedBorder;
      View vThemeSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (vThemeSelectedBorder == null) {
        break missingId;
      }

      return new ItemCompareThemeBinding((FrameLayout) rootView, ivThemeCover, tvThemeTitle, vThemeSelectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
