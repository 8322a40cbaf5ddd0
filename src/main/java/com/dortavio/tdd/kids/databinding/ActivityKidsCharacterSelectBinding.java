/*
 * Binds the activity_kids_character_select layout, a LinearLayout root that holds a RecyclerView
 * and a LandscapeTitleBar. inflate() creates the tree and delegates to bind(), which looks up both
 * children by id, stores them in public fields, and throws a NullPointerException if either is
 * absent.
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

public final class ActivityKidsCharacterSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final LandscapeTitleBar titleBar;

  private ActivityKidsCharacterSelectBinding(LinearLayout rootView,
      RecyclerView recyclerView, LandscapeTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the view that was given to
   * bind().
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityKidsCharacterSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityKidsCharacterSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so addView below does the attaching,
    // and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kids_character_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityKidsCharacterSelectBinding bind(View rootView) {
    int id;
    // recyclerView is checked before titleBar, so when both are missing the message names
    // recyclerView.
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

      return new ActivityKidsCharacterSelectBinding((LinearLayout) rootView, recyclerView,
          titleBar);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
