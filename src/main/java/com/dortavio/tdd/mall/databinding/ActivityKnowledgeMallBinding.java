/*
 * Binds layout activity_knowledge_mall to a FrameLayout root plus a header, a RecyclerView and a
 * refresh layout. The inflate overloads build the tree, attach it to a parent only on request and
 * pass the root to bind. bind looks up the three ids in order and returns a binding only when
 * every one is found; otherwise it throws NullPointerException with the first missing id's
 * resource name.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.CustomHeaderView;
import com.dortavio.tdd.core.view.custom.ThemedSwipeRefreshLayout;
import com.dortavio.tdd.mall.R;

public final class ActivityKnowledgeMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomHeaderView customHeaderView;

  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  private ActivityKnowledgeMallBinding(@NonNull FrameLayout rootView,
      @NonNull CustomHeaderView customHeaderView, @NonNull RecyclerView rvCourses,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.customHeaderView = customHeaderView;
    this.rvCourses = rvCourses;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_knowledge_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First of three lookups; if customHeaderView is found but rvCourses is not, id holds
      // R.id.rvCourses when the block is exited and that name goes into the message.
      id = R.id.customHeaderView;
      CustomHeaderView customHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderView == null) {
        break missingId;
      }

      id = R.id.rvCourses;
      RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView must be a FrameLayout or this cast
      // throws ClassCastException.
      return new ActivityKnowledgeMallBinding((FrameLayout) rootView, customHeaderView, rvCourses,
          swipeRefreshLayout);
    }
    // getResourceName renders the failing id as package:type/entry, for example
    // <package>:id/rvCourses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
