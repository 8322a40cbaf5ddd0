/*
 * Wraps the example_custom_button_view layout, whose LinearLayout root exposes no child views, so
 * the binding holds nothing but that root.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavio.tdd.core.ui.R;

/**
 * ExampleCustomButtonViewBinding
 *
 * @Description: example_custom_button_view视图绑定类
 * 用于访问 example_custom_button_view.xml 中的UI组件
 */
public final class ExampleCustomButtonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ExampleCustomButtonViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExampleCustomButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExampleCustomButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; with attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.example_custom_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExampleCustomButtonViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, and its message is just
    // rootView rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ExampleCustomButtonViewBinding((LinearLayout) rootView);
  }
}
