/*
 * Binds a layout whose top view is a single SeekBar. inflate creates the view and bind wraps it,
 * so getRoot and seekBar refer to the same view.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavio.tdd.core.ui.R;

public final class ViewProgressBarBinding implements ViewBinding {
  @NonNull
  private final SeekBar rootView;

  @NonNull
  public final SeekBar seekBar;

  private ViewProgressBarBinding(@NonNull SeekBar rootView, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public SeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and is joined to parent below only on request.
    View root = inflater.inflate(R.layout.view_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBarBinding bind(@NonNull View rootView) {
    // No child views are looked up, so a null root is the only case rejected before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout's top view is not a SeekBar.
    SeekBar seekBar = (SeekBar) rootView;

    return new ViewProgressBarBinding((SeekBar) rootView, seekBar);
  }
}
