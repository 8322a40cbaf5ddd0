/*
 * Binds a layout whose root is a single ImageView, exposed both as getRoot and as ivCheckbox.
 * There are no children to look up, so bind only rejects a null view and casts it.
 */
package com.dortavio.tdd.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavio.tdd.account.R;

public final class ViewAgreementCheckboxBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivCheckbox;

  private ViewAgreementCheckboxBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivCheckbox) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgreementCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgreementCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_agreement_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgreementCheckboxBinding bind(@NonNull View rootView) {
    // An explicit check is needed because, with no id lookup, nothing else here would fail on a
    // null view before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivCheckbox is the root view itself, so both fields reference the same object. The cast
    // throws ClassCastException if the view is not an ImageView.
    ImageView ivCheckbox = (ImageView) rootView;

    return new ViewAgreementCheckboxBinding((ImageView) rootView, ivCheckbox);
  }
}
