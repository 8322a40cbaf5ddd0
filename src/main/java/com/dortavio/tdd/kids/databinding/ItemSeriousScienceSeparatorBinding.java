/*
 * Wraps the item_serious_science_separator layout, whose only bound view is its FrameLayout root;
 * with no child fields, bind does no id lookups.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavio.tdd.kids.R;

public final class ItemSeriousScienceSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private; only bind creates it.
   */
  private ItemSeriousScienceSeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriousScienceSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriousScienceSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; not attaching keeps the returned view as the
    // separator itself.
    View root = inflater.inflate(R.layout.item_serious_science_separator, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriousScienceSeparatorBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored and getRoot
    // would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemSeriousScienceSeparatorBinding((FrameLayout) rootView);
  }
}
