/*
 * Maps the activity_tdd_web_view layout onto typed fields: a LinearLayout root with a retry
 * button, an error container and text, a page ProgressBar, a SimpleTitleBarView, a FrameLayout web
 * container and an included bad-network view. inflate builds the tree and passes its root to bind.
 * bind checks the seven children in a fixed order and stops at the first missing one. The included
 * view is bound through BadNetworkViewBinding, so its own required child is checked as part of
 * this bind.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.ui.R;
import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;

public final class ActivityTddWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ProgressBar pageProgress;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final BadNetworkViewBinding webBadNetworkView;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityTddWebViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRetry,
      @NonNull LinearLayout errorContainer, @NonNull ProgressBar pageProgress,
      @NonNull SimpleTitleBarView simpleTitleBarView, @NonNull TextView tvError,
      @NonNull BadNetworkViewBinding webBadNetworkView, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.errorContainer = errorContainer;
    this.pageProgress = pageProgress;
    this.simpleTitleBarView = simpleTitleBarView;
    this.tvError = tvError;
    this.webBadNetworkView = webBadNetworkView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTddWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTddWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as this layout's LinearLayout; the
    // optional attach happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tdd_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTddWebViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Checks run in declaration order and stop at the first null. For example, if both tvError and
    // webContainer are absent, only tvError is reported, because its check comes first.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.pageProgress;
      ProgressBar pageProgress = ViewBindings.findChildViewById(rootView, id);
      if (pageProgress == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.webBadNetworkView;
      // The included layout is first found as a plain View by its include id, then wrapped in its
      // own binding.
      View webBadNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (webBadNetworkView == null) {
        break missingId;
      }
      // BadNetworkViewBinding.bind throws its own NullPointerException if tvRefresh is missing
      // inside the include, and casts the found view to LinearLayout. Either failure surfaces from
      // here, before webContainer is checked.
      BadNetworkViewBinding binding_webBadNetworkView = BadNetworkViewBinding.bind(webBadNetworkView);

      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The bad-network field holds the nested binding rather than the raw View, so callers reach
      // its children through webBadNetworkView.tvRefresh and its root through getRoot.
      return new ActivityTddWebViewBinding((LinearLayout) rootView, btnRetry, errorContainer,
          pageProgress, simpleTitleBarView, tvError, binding_webBadNetworkView, webContainer);
    }
    // Reached only through a break, so id is the first required child that was not found; the
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
