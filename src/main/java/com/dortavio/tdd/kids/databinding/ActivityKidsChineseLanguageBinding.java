/*
 * Holds the views of the activity_kids_chinese_language layout: a LinearLayout root, a
 * RecyclerView and a LandscapeTitleBar. Both inflate() overloads end in bind(), which looks up
 * each child by id below the root. It either returns a binding that holds them or throws a
 * NullPointerException naming the first id not found.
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

public final class ActivityKidsChineseLanguageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final LandscapeTitleBar titleBar;

  private ActivityKidsChineseLanguageBinding(LinearLayout rootView,
      RecyclerView recyclerView, LandscapeTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityKidsChineseLanguageBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityKidsChineseLanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kids_chinese_language, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityKidsChineseLanguageBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still set to
    // the view that was not found.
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

      // The cast needs the layout's root to be a LinearLayout, and any other root type throws
      // ClassCastException.
      return new ActivityKidsChineseLanguageBinding((LinearLayout) rootView, recyclerView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
