/*
 * Inflates R.layout.dialog_popup_ad and binds its LinearLayout root with two ImageView children,
 * ivAdImage and ivClose. bind finds both or throws a NullPointerException naming the first id
 * missing.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

/**
 * Holds the views of R.layout.dialog_popup_ad: the ad image and its close button.
 */
public final class DialogPopupAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ImageView ivClose;

  private DialogPopupAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdImage, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAdImage = ivAdImage;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogPopupAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout params; it is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_popup_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivAdImage;
      ImageView ivAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImage == null) {
        break missingId;
      }

      // ivAdImage is checked first, so when both are missing the message names ivAdImage.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Both views were found; the cast assumes the layout root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new DialogPopupAdBinding((LinearLayout) rootView, ivAdImage, ivClose);
    }
    // id holds the id whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
