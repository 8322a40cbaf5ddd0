/*
 * Maps the layout_category_list layout onto typed references to its LinearLayout root, the nested
 * llAllCategory container, the rvCategoryList RecyclerView and two text views. The inflate
 * overloads build the view tree and pass its root to bind, which finds the four children by id in
 * declaration order and either returns a binding holding all of them or throws for the first one
 * absent.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.growth.R;

public final class LayoutCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAllCategory;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final TextView tvAllCategory;

  @NonNull
  public final TextView tvAllProgress;

  private LayoutCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAllCategory, @NonNull RecyclerView rvCategoryList,
      @NonNull TextView tvAllCategory, @NonNull TextView tvAllProgress) {
    this.rootView = rootView;
    this.llAllCategory = llAllCategory;
    this.rvCategoryList = rvCategoryList;
    this.tvAllCategory = tvAllCategory;
    this.tvAllProgress = tvAllProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent set the root's layout params while
    // keeping the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.llAllCategory;
      // Lookups cover rootView's descendants only; the generic result is cast to LinearLayout on
      // assignment, so a view with this id but another class fails with ClassCastException.
      LinearLayout llAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (llAllCategory == null) {
        break missingId;
      }

      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.tvAllCategory;
      TextView tvAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCategory == null) {
        break missingId;
      }

      id = R.id.tvAllProgress;
      TextView tvAllProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAllProgress == null) {
        break missingId;
      }

      return new LayoutCategoryListBinding((LinearLayout) rootView, llAllCategory, rvCategoryList,
          tvAllCategory, tvAllProgress);
    }
    // Reached only through a break, with id left at the first view not found; getResourceName
    // turns it into the package:type/entry name quoted in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
