/*
 * Holds typed references to the views of the tdd_loading_view layout: a percent text, a progress
 * bar and a text row. Both inflate methods build the view tree and then pass its root to bind.
 * bind can also be called directly on a tree the caller already has. bind looks up each child by
 * id in a fixed order and throws as soon as one is absent, so a binding that is returned always
 * holds every view.
 */
package com.dortavio.tdd.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.player.R;

public final class TddLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingPercent;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout loadingTextLayout;

  private TddLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingPercent, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout loadingTextLayout) {
    this.rootView = rootView;
    this.loadingPercent = loadingPercent;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTextLayout = loadingTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TddLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TddLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout's own root rather than the
    // parent, which is the view bind expects; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.tdd_loading_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TddLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loadingPercent;
      TextView loadingPercent = ViewBindings.findChildViewById(rootView, id);
      if (loadingPercent == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingTextLayout;
      LinearLayout loadingTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TddLoadingViewBinding((LinearLayout) rootView, loadingPercent, loadingProgressBar,
          loadingTextLayout);
    }
    // id still holds the view whose lookup failed. If loadingPercent is found but
    // loadingProgressBar is not, the message names loadingProgressBar through its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
