/*
 * Wraps the certificate separator layout, whose FrameLayout root has no children the binding
 * exposes, so the binding holds only that root. inflate builds the tree and passes it to bind,
 * which checks only for null and casts.
 */
package com.dortavio.tdd.challenge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavio.tdd.challenge.R;

public final class ItemChallengeCertificateSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemChallengeCertificateSeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeCertificateSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeCertificateSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_challenge_certificate_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeCertificateSeparatorBinding bind(@NonNull View rootView) {
    // This is the only check made; a non-null root that is not a FrameLayout fails at the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChallengeCertificateSeparatorBinding((FrameLayout) rootView);
  }
}
