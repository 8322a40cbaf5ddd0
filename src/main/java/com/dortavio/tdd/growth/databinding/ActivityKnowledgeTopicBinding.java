/*
 * Gives typed access to the views of the activity_knowledge_topic layout: a header, an expand
 * arrow, an expand-all row and its text, a RecyclerView and a nested category list. The inflate
 * overloads build the tree and hand its root to bind. bind finds six children by id in a fixed
 * order, wraps the included category list in a LayoutCategoryListBinding, and either returns the
 * binding or throws naming the first id it could not find.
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

public final class ActivityKnowledgeTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomHeaderView customHeaderView;

  @NonNull
  public final AppCompatImageView ivExpandArrow;

  /**
   * A nested binding for the included category list layout, so its children are reached through
   * this object rather than by separate lookups.
   */
  @NonNull
  public final LayoutCategoryListBinding layoutCategoryList;

  @NonNull
  public final LinearLayout llExpandAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExpandAll;

  private ActivityKnowledgeTopicBinding(@NonNull FrameLayout rootView,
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
  public static ActivityKnowledgeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching happens below; a non-null parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_knowledge_topic, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here, so true must be paired
      // with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the missing view's id; the
    // order is customHeaderView, ivExpandArrow, layoutCategoryList, llExpandAll, recyclerView,
    // tvExpandAll, and only the first miss is reported.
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
      // The nested bind runs only after the null check, so it always receives a found view; any
      // exception it raises leaves this method unchanged.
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

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new ActivityKnowledgeTopicBinding((FrameLayout) rootView, customHeaderView,
          ivExpandArrow, binding_layoutCategoryList, llExpandAll, recyclerView, tvExpandAll);
    }
    // Maps the failing numeric id to its resource name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
