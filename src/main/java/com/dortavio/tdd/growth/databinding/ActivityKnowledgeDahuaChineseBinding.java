/*
 * Gives typed access to the views of the activity_knowledge_dahua_chinese layout: a header, an
 * expand arrow, an expand-all row and its text, a RecyclerView and a nested category list. The
 * inflate overloads create the view tree and pass its root to bind. bind looks up six children by
 * id in a fixed order, binds the included category list through LayoutCategoryListBinding, and
 * either returns the finished binding or throws naming the first id it could not find.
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

public final class ActivityKnowledgeDahuaChineseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomHeaderView customHeaderView;

  @NonNull
  public final AppCompatImageView ivExpandArrow;

  /**
   * Holds a nested binding for the included category list layout rather than a bare View, so its
   * own children are reached through it.
   */
  @NonNull
  public final LayoutCategoryListBinding layoutCategoryList;

  @NonNull
  public final LinearLayout llExpandAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExpandAll;

  private ActivityKnowledgeDahuaChineseBinding(@NonNull FrameLayout rootView,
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
  public static ActivityKnowledgeDahuaChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeDahuaChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attaching here, while a non-null parent
    // still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_knowledge_dahua_chinese, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null this throws a NullPointerException, so true
      // requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeDahuaChineseBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so when a view is missing the break leaves id holding that
    // view's id for the message below; the check order is customHeaderView, ivExpandArrow,
    // layoutCategoryList, llExpandAll, recyclerView, tvExpandAll.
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
      // failure it raises itself propagates out of this method unchanged.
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
      return new ActivityKnowledgeDahuaChineseBinding((FrameLayout) rootView, customHeaderView,
          ivExpandArrow, binding_layoutCategoryList, llExpandAll, recyclerView, tvExpandAll);
    }
    // Converts the failing numeric id into its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
