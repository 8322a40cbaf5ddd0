/*
 * Binds the physical mall screen. inflate builds activity_physical_mall, and bind resolves a
 * header, a RecyclerView and a ThemedSwipeRefreshLayout into final fields under a FrameLayout
 * root. Nothing is configured here: no adapter, layout manager or refresh listener is set, so the
 * caller wires the list and refresh behaviour through these fields.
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

public final class ActivityPhysicalMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomHeaderView customHeaderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  private ActivityPhysicalMallBinding(@NonNull FrameLayout rootView,
      @NonNull CustomHeaderView customHeaderView, @NonNull RecyclerView recyclerView,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.customHeaderView = customHeaderView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout root, not parent, is returned;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_physical_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalMallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup records its ID in id first; a null result breaks out with id naming the
      // missing view, and later lookups are skipped.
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

      id = R.id.swipeRefreshLayout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root element, otherwise ClassCastException; the three
      // found views go to the constructor in field order.
      return new ActivityPhysicalMallBinding((FrameLayout) rootView, customHeaderView, recyclerView,
          swipeRefreshLayout);
    }
    // Turns the failing numeric ID into its resource name, for example one ending in
    // id/swipeRefreshLayout, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
