/*
 * Gives typed access to the one message TextView of the dialog_progress layout, whose root is a
 * LinearLayout. Inflation always ends in bind, which either returns a holder with both references
 * set or throws an exception naming the missing id.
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

/**
 * DialogProgressBinding
 *
 * @Description: dialog_progress视图绑定类
 * 用于访问 dialog_progress.xml 中的UI组件
 */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding tracks; its text is the one part of this layout callers can reach
   * without their own lookup.
   */
  @NonNull
  public final TextView dialogMessage;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attaching is left to addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump straight to the error path with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // Reached only when the message view exists; a root of another type fails this cast with
      // ClassCastException.
      return new DialogProgressBinding((LinearLayout) rootView, dialogMessage);
    }
    // Resolves the id to its resource name so the exception says which view was missing, not just
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
