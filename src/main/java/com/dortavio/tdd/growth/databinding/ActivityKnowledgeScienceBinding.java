/*
 * Gives typed access to the views of the activity_knowledge_science layout: a header, an expand
 * arrow, an expand-all row with its text, a RecyclerView and a nested category list. The inflate
 * overloads create the tree and pass its root to bind. bind finds six children by id in a fixed
 * order, wraps the included category list in its own LayoutCategoryListBinding, and either returns
 * the binding or throws naming the first id it could not find.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.CustomHeaderView;
import com.dortavio.tdd.growth.R;

public final class ActivityKnowledgeScienceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomHeaderView customHeaderView;

  @NonNull
  public final AppCompatImageView ivExpandArrow;

  /**
   * Holds a nested binding for the included category list layout, through which that layout's own
   * views are reached.
   */
  @NonNull
  public final LayoutCategoryListBinding layoutCategoryList;

  @NonNull
  public final LinearLayout llExpandAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExpandAll;

  private ActivityKnowledgeScienceBinding(@NonNull FrameLayout rootView,
      @NonNull CustomHeaderView customHeaderView, @NonNull AppCompatImageView ivExpandArrow,
      @NonNull LayoutCategoryListBinding layoutCategoryList, @NonNull LinearLayout llExpandAll,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvExpandAll) {
    this.rootView = rootView;
    this.customHeaderView = customHeaderView;
    this.ivExpandArrow = ivExpandArrow;
    this.layoutCategoryList = layoutCategoryList;
    this.llExpandAll = llExpandAll;
    this.recyclerView = recyclerView;
    this.tvExpandAll = tvExpandAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeScienceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeScienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching is done below; a non-null parent still lets the inflater
    // derive layout params for the root.
    View root = inflater.inflate(R.layout.activity_knowledge_science, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw a NullPointerException, so
      // true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeScienceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the missing view; the order is
    // customHeaderView, ivExpandArrow, layoutCategoryList, llExpandAll, recyclerView, tvExpandAll,
    // and only the first missing view is reported.
    missingId: {
      id = R.id.customHeaderView;
      CustomHeaderView customHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderView == null) {
        break missingId;
      }

      id = R.id.ivExpandArrow;
      AppCompatImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandArrow == null) {
        break missingId;
      }

      id = R.id.layoutCategoryList;
      View layoutCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryList == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a found view; an exception
      // it throws passes straight out of this method.
      LayoutCategoryListBinding binding_layoutCategoryList = LayoutCategoryListBinding.bind(layoutCategoryList);

      id = R.id.llExpandAll;
      LinearLayout llExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (llExpandAll == null) {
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

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityKnowledgeScienceBinding((FrameLayout) rootView, customHeaderView,
          ivExpandArrow, binding_layoutCategoryList, llExpandAll, recyclerView, tvExpandAll);
    }
    // Converts the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
