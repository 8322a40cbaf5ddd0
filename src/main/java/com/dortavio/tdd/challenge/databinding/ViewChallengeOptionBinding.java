/*
 * Binds a single answer-option row whose root is a LinearLayout holding two image views and two
 * text views. inflate creates the row from its layout and delegates to bind, which resolves the
 * four children in order and throws a NullPointerException naming the first absent one. getRoot
 * returns that LinearLayout, so bind casts the root to it rather than to FrameLayout.
 */
package com.dortavio.tdd.challenge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.challenge.R;

public final class ViewChallengeOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvCorrectTag;

  @NonNull
  public final TextView tvOption;

  private ViewChallengeOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLabel,
      @NonNull ImageView ivResult, @NonNull TextView tvCorrectTag, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.ivResult = ivResult;
    this.tvCorrectTag = tvCorrectTag;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row only; attachment is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_challenge_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is ivLabel, ivResult, tvCorrectTag, tvOption; if ivResult is missing, id holds its
    // value at the break and tvCorrectTag and tvOption are never searched.
    missingId: {
      id = R.id.ivLabel;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tvCorrectTag;
      TextView tvCorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectTag == null) {
        break missingId;
      }

      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all four
      // children exist.
      return new ViewChallengeOptionBinding((LinearLayout) rootView, ivLabel, ivResult,
          tvCorrectTag, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
