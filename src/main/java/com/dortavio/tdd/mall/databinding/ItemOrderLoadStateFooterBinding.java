/*
 * Holds typed references to the item_order_load_state_footer layout: a ProgressBar, an error
 * TextView and a retry TextView in a LinearLayout root. inflate builds the tree, and bind resolves
 * the three IDs in order. It returns a binding only when all three are present, and otherwise
 * throws with the name of the first missing ID.
 */
package com.dortavio.tdd.mall.databinding;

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

import com.dortavio.tdd.mall.R;

/**
 * View binding for the order list paging footer: progress, error and retry.
 */
public final class ItemOrderLoadStateFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView btnRetry;

  private ItemOrderLoadStateFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull TextView tvError,
      @NonNull TextView btnRetry) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderLoadStateFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderLoadStateFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters, then adds the footer
    // itself when asked; attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_order_load_state_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderLoadStateFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so an exception naming progressBar says nothing about tvError or btnRetry,
      // which are never looked up.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      return new ItemOrderLoadStateFooterBinding((LinearLayout) rootView, progressBar, tvError, btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown directly, not from a dereference; its message, built from
    // the last assigned id, is the only sign of which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
