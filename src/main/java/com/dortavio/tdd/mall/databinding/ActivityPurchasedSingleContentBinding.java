/*
 * Holds typed references to the views of the activity_purchased_single_content layout: a
 * SimpleTitleBarView and a RecyclerView under a LinearLayout root. Both inflate overloads lead
 * into bind, which looks up each view by ID. It builds the binding only when every view is found,
 * and otherwise throws with the name of the first missing ID.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.mall.R;

/**
 * View binding for the purchased single-content layout: title bar and episode list.
 */
public final class ActivityPurchasedSingleContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPurchasedSingleContentBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTitleBarView simpleTitleBarView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.simpleTitleBarView = simpleTitleBarView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchasedSingleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasedSingleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout parameters, then adds
    // the view itself; passing true with a null parent fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_purchased_single_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasedSingleContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found; views are checked in field order.
      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPurchasedSingleContentBinding((LinearLayout) rootView, simpleTitleBarView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
