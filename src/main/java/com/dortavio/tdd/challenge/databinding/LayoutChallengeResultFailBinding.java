/*
 * Binds the failure result layout: a FrameLayout root holding a title, a description, four stat
 * text views and a retry control that is also a TextView. inflate creates the tree from the layout
 * resource and delegates to bind, which resolves all seven children in a fixed order and throws,
 * naming the first one it cannot find. Callers fill the text views and attach listeners through
 * the public final fields, which are set once in the constructor.
 */
package com.dortavio.tdd.challenge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.challenge.R;

public final class LayoutChallengeResultFailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnFailRetry;

  @NonNull
  public final TextView tvFailDesc;

  @NonNull
  public final TextView tvFailStatCorrect;

  @NonNull
  public final TextView tvFailStatDuration;

  @NonNull
  public final TextView tvFailStatScore;

  @NonNull
  public final TextView tvFailStatTotal;

  @NonNull
  public final TextView tvFailTitle;

  private LayoutChallengeResultFailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnFailRetry, @NonNull TextView tvFailDesc,
      @NonNull TextView tvFailStatCorrect, @NonNull TextView tvFailStatDuration,
      @NonNull TextView tvFailStatScore, @NonNull TextView tvFailStatTotal,
      @NonNull TextView tvFailTitle) {
    this.rootView = rootView;
    this.btnFailRetry = btnFailRetry;
    this.tvFailDesc = tvFailDesc;
    this.tvFailStatCorrect = tvFailStatCorrect;
    this.tvFailStatDuration = tvFailStatDuration;
    this.tvFailStatScore = tvFailStatScore;
    this.tvFailStatTotal = tvFailStatTotal;
    this.tvFailTitle = tvFailTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeResultFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeResultFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_challenge_result_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeResultFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, btnFailRetry first and tvFailTitle last, and id is set before
    // each search so a break leaves it on the missing view. If btnFailRetry is found but
    // tvFailDesc is not, the message carries the tvFailDesc resource name and the five later views
    // are not searched.
    missingId: {
      id = R.id.btnFailRetry;
      TextView btnFailRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnFailRetry == null) {
        break missingId;
      }

      id = R.id.tvFailDesc;
      TextView tvFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailDesc == null) {
        break missingId;
      }

      id = R.id.tvFailStatCorrect;
      TextView tvFailStatCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvFailStatCorrect == null) {
        break missingId;
      }

      id = R.id.tvFailStatDuration;
      TextView tvFailStatDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFailStatDuration == null) {
        break missingId;
      }

      id = R.id.tvFailStatScore;
      TextView tvFailStatScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFailStatScore == null) {
        break missingId;
      }

      id = R.id.tvFailStatTotal;
      TextView tvFailStatTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFailStatTotal == null) {
        break missingId;
      }

      id = R.id.tvFailTitle;
      TextView tvFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null; the cast requires the layout root to
      // be a FrameLayout.
      return new LayoutChallengeResultFailBinding((FrameLayout) rootView, btnFailRetry, tvFailDesc,
          tvFailStatCorrect, tvFailStatDuration, tvFailStatScore, tvFailStatTotal, tvFailTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
