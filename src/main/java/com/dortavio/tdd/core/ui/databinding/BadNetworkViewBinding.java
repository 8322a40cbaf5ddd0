/*
 * Maps the bad_network_view layout, a LinearLayout root with a refresh TextView, onto typed
 * fields. It is used standalone through inflate, or nested when another binding finds the included
 * view and calls bind on it. bind needs only one child lookup, so it checks that child directly
 * instead of using a labeled block.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.ui.R;

public final class BadNetworkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout badNetworkRootView;

  @NonNull
  public final TextView tvRefresh;

  private BadNetworkViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badNetworkRootView, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.badNetworkRootView = badNetworkRootView;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards, so the root is always the layout's own
    // LinearLayout; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.bad_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadNetworkViewBinding bind(@NonNull View rootView) {
    // The root itself is exposed as badNetworkRootView, so both fields point at the same view. A
    // root that is not a LinearLayout fails here with ClassCastException before any lookup.
    LinearLayout badNetworkRootView = (LinearLayout) rootView;

    int id = R.id.tvRefresh;
    TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
    // With a single required child, the failure is thrown right away, naming tvRefresh by its
    // resource name.
    if (tvRefresh == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object is passed twice: once as the private root returned by getRoot, and once
    // as the public badNetworkRootView field.
    return new BadNetworkViewBinding((LinearLayout) rootView, badNetworkRootView, tvRefresh);
  }
}
