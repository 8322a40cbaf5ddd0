/*
 * Gives typed access to the ImageView ivMascot and the TextView tvMessage of the
 * dialog_save_image_success_toast layout, whose root is a FrameLayout. Either inflate overload
 * inflates the layout and passes the root to bind. bind checks the two children in a fixed order
 * and either builds the holder or throws, naming the first id it could not find.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.ui.R;

/**
 * DialogSaveImageSuccessToastBinding
 *
 * @Description: dialog_save_image_success_toast视图绑定类
 * 用于访问 dialog_save_image_success_toast.xml 中的UI组件
 */
public final class DialogSaveImageSuccessToastBinding implements ViewBinding {
  /**
   * Top-level FrameLayout of the layout; bind casts to it only after both children are found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final TextView tvMessage;

  private DialogSaveImageSuccessToastBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMascot, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivMascot = ivMascot;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the root gets no layout params from a container.
   */
  @NonNull
  public static DialogSaveImageSuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveImageSuccessToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so attaching happens only through addView. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_save_image_success_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveImageSuccessToastBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: if ivMascot and tvMessage are both absent, id still holds
    // ivMascot's id when the block is left, so the exception names ivMascot.
    missingId: {
      id = R.id.ivMascot;
      ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, not the
      // missing-view exception.
      return new DialogSaveImageSuccessToastBinding((FrameLayout) rootView, ivMascot, tvMessage);
    }
    // The id's resource name, in package:type/name form, becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
