/*
 * Gives typed access to the QR code ImageView and the save hint TextView of the
 * dialog_official_customer_service layout, whose root is a FrameLayout. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each required child by id and stops
 * at the first one that is absent, throwing an exception that names it. Otherwise it builds a
 * holder whose references never change afterwards.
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
 * DialogOfficialCustomerServiceBinding
 *
 * @Description: dialog_official_customer_service视图绑定类
 * 用于访问 dialog_official_customer_service.xml 中的UI组件
 */
public final class DialogOfficialCustomerServiceBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to FrameLayout. getRoot returns it so the caller
   * can place or show the whole layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvSaveHint;

  private DialogOfficialCustomerServiceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivQrCode, @NonNull TextView tvSaveHint) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvSaveHint = tvSaveHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static DialogOfficialCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfficialCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent only supplies layout params, and the addView below
    // does the attaching. When attachToParent is true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_official_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfficialCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out of this labeled block
    // leaves the id of the first missing view. For example, if both children are absent, the
    // message names ivQrCode because it is checked first.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvSaveHint;
      TextView tvSaveHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveHint == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new DialogOfficialCustomerServiceBinding((FrameLayout) rootView, ivQrCode, tvSaveHint);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
