/*
 * Exposes the views of the activity_kids_favorite layout, its LinearLayout root plus the
 * recyclerView and titleBar children, as fields. Inflating goes through bind(), which checks each
 * required child in turn and stops with a NullPointerException naming the first missing one, so a
 * returned binding never holds a null view.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.LandscapeTitleBar;
import com.dortavio.tdd.kids.R;

public final class ActivityKidsFavoriteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final LandscapeTitleBar titleBar;

  private ActivityKidsFavoriteBinding(LinearLayout rootView,
      RecyclerView recyclerView, LandscapeTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityKidsFavoriteBinding inflate(LayoutInflater inflater) {
    // Passing no parent leaves the root unattached, and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityKidsFavoriteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and the explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kids_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityKidsFavoriteBinding bind(View rootView) {
    int id;
    // The lookup order is recyclerView, then titleBar, and that order decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LandscapeTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a LinearLayout.
      return new ActivityKidsFavoriteBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    // For a missing titleBar, id is R.id.titleBar, and the message is the fixed prefix followed by
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
