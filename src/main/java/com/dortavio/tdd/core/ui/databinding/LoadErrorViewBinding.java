/*
 * Holds the error-state layout, a LinearLayout with a message text and a refresh text, as typed
 * fields. inflate creates the layout and hands it to bind. bind looks both texts up by id and
 * builds the holder, or throws naming the first id it could not find.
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

public final class LoadErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadErrorText;

  @NonNull
  public final TextView tvLoadErrorRefresh;

  private LoadErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView loadErrorText,
      @NonNull TextView tvLoadErrorRefresh) {
    this.rootView = rootView;
    this.loadErrorText = loadErrorText;
    this.tvLoadErrorRefresh = tvLoadErrorRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so that its layout parameters apply. The view
    // joins parent only through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.load_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadErrorViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // The message text is checked first, so if both views are absent the error names
      // loadErrorText.
      id = R.id.loadErrorText;
      TextView loadErrorText = ViewBindings.findChildViewById(rootView, id);
      if (loadErrorText == null) {
        break missingId;
      }

      id = R.id.tvLoadErrorRefresh;
      TextView tvLoadErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadErrorRefresh == null) {
        break missingId;
      }

      return new LoadErrorViewBinding((LinearLayout) rootView, loadErrorText, tvLoadErrorRefresh);
    }
    // Turns the numeric id into its package:type/name resource string, so a missing refresh text
    // is reported by its full resource name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
