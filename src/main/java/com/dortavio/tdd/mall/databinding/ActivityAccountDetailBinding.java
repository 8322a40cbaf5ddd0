/*
 * Binds the account-detail layout to typed view references. inflate creates the layout against an
 * optional parent and hands the root to bind, which looks up the list, title bar and refresh
 * layout by id and stores them in final fields. bind throws a NullPointerException naming the
 * first id it cannot find, so a partly bound object is never returned.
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
import com.dortavio.tdd.core.view.custom.ThemedSwipeRefreshLayout;
import com.dortavio.tdd.mall.R;

public final class ActivityAccountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAccountDetail;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  private ActivityAccountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAccountDetail, @NonNull SimpleTitleBarView simpleTitleBarView,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvAccountDetail = rvAccountDetail;
    this.simpleTitleBarView = simpleTitleBarView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is left to the explicit
    // addView below. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.rvAccountDetail;
      RecyclerView rvAccountDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountDetail == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout; otherwise a
      // ClassCastException is thrown.
      return new ActivityAccountDetailBinding((LinearLayout) rootView, rvAccountDetail,
          simpleTitleBarView, swipeRefreshLayout);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null.
    // For example, if the title bar is absent, the message carries the resource name of
    // simpleTitleBarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
