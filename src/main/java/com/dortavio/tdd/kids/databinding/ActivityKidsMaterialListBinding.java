/*
 * Wraps the activity_kids_material_list layout, a LinearLayout root holding a RecyclerView and a
 * LandscapeTitleBar, as typed fields. inflate passes the inflated root to bind. bind looks up both
 * ids in order, then either builds the binding or throws, naming the first one missing.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.LandscapeTitleBar;
import com.dortavio.tdd.kids.R;

/**
 * 素材列表 Activity 的 ViewBinding
 */
public final class ActivityKidsMaterialListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LandscapeTitleBar titleBar;

  private ActivityKidsMaterialListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LandscapeTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKidsMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKidsMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's root that bind expects; addView below
    // attaches it when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kids_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKidsMaterialListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so if recyclerView is found but titleBar is not, the break
    // leaves id naming titleBar for the exception below.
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

      // The cast requires the root to be a LinearLayout; a root of another type fails here with
      // ClassCastException.
      return new ActivityKidsMaterialListBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    // getResourceName turns the numeric id into a readable name, so the exception says which view
    // the layout lacks and bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
