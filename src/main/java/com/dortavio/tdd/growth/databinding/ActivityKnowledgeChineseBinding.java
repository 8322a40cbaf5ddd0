/*
 * Gives typed access to the views of the activity_knowledge_chinese layout: a FrameLayout root
 * holding a CustomHeaderView, a RecyclerView and a TextView. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child by id and either returns a
 * filled binding or throws with the name of the first id it could not find.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.CustomHeaderView;
import com.dortavio.tdd.growth.R;

public final class ActivityKnowledgeChineseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomHeaderView customHeaderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExpandAll;

  private ActivityKnowledgeChineseBinding(@NonNull FrameLayout rootView,
      @NonNull CustomHeaderView customHeaderView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvExpandAll) {
    this.rootView = rootView;
    this.customHeaderView = customHeaderView;
    this.recyclerView = recyclerView;
    this.tvExpandAll = tvExpandAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens below, while a non-null parent still lets
    // the inflater derive layout params for the root.
    View root = inflater.inflate(R.layout.activity_knowledge_chinese, parent, false);
    if (attachToParent) {
      // Passing true together with a null parent makes this call throw a NullPointerException, so
      // attachToParent must only be true with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeChineseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the missing view's id;
    // lookups run customHeaderView, recyclerView, tvExpandAll, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.customHeaderView;
      CustomHeaderView customHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvExpandAll;
      TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a FrameLayout.
      return new ActivityKnowledgeChineseBinding((FrameLayout) rootView, customHeaderView,
          recyclerView, tvExpandAll);
    }
    // Turns the numeric id into its resource name so the exception message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
