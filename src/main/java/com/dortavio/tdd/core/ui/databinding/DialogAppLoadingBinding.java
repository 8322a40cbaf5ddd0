/*
 * Maps the dialog_app_loading layout onto typed fields: a LinearLayout root holding a message
 * TextView and a Lottie animation view. inflate creates the tree, optionally adds it to a parent,
 * and passes the root to bind. bind checks both children and throws for the first one missing, so
 * callers always get both fields set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dortavio.tdd.core.ui.R;

public final class DialogAppLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final LottieAnimationView progress;

  private DialogAppLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogMessage,
      @NonNull LottieAnimationView progress) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the dialog layout's root; it is added to
    // the parent only when asked, and only if the parent is non-null.
    View root = inflater.inflate(R.layout.dialog_app_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppLoadingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The message is checked before the progress view, so if both are missing the error names
    // dialogMessage.
    missingId: {
      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      // The view found at this id is typed as the Lottie library's LottieAnimationView; any other
      // view type there throws ClassCastException instead of returning null.
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Casting the root to LinearLayout ties bind to views whose top element is a LinearLayout.
      return new DialogAppLoadingBinding((LinearLayout) rootView, dialogMessage, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
