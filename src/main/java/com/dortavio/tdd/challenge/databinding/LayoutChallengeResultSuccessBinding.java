/*
 * Binds the success result layout, which combines a certificate card (image, title, score, acquire
 * time and used time), an overall score, three stat text views and a retry TextView under a
 * FrameLayout root. The two inflate overloads build the tree and pass it to bind, which resolves
 * all ten children once and hands them to the private constructor. Callers then reach every child
 * through the public final fields instead of searching the tree again.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.challenge.R;

public final class LayoutChallengeResultSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSuccessRetry;

  /**
   * A Material ShapeableImageView, so the card image can be styled through its shape appearance
   * APIs via this field.
   */
  @NonNull
  public final ShapeableImageView ivSuccessCardImage;

  @NonNull
  public final TextView tvSuccessCardAcquireTime;

  @NonNull
  public final TextView tvSuccessCardScore;

  @NonNull
  public final TextView tvSuccessCardTitle;

  @NonNull
  public final TextView tvSuccessCardUsedTime;

  @NonNull
  public final TextView tvSuccessScore;

  @NonNull
  public final TextView tvSuccessStatCorrect;

  @NonNull
  public final TextView tvSuccessStatDuration;

  @NonNull
  public final TextView tvSuccessStatTotal;

  private LayoutChallengeResultSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSuccessRetry, @NonNull ShapeableImageView ivSuccessCardImage,
      @NonNull TextView tvSuccessCardAcquireTime, @NonNull TextView tvSuccessCardScore,
      @NonNull TextView tvSuccessCardTitle, @NonNull TextView tvSuccessCardUsedTime,
      @NonNull TextView tvSuccessScore, @NonNull TextView tvSuccessStatCorrect,
      @NonNull TextView tvSuccessStatDuration, @NonNull TextView tvSuccessStatTotal) {
    this.rootView = rootView;
    this.btnSuccessRetry = btnSuccessRetry;
    this.ivSuccessCardImage = ivSuccessCardImage;
    this.tvSuccessCardAcquireTime = tvSuccessCardAcquireTime;
    this.tvSuccessCardScore = tvSuccessCardScore;
    this.tvSuccessCardTitle = tvSuccessCardTitle;
    this.tvSuccessCardUsedTime = tvSuccessCardUsedTime;
    this.tvSuccessScore = tvSuccessScore;
    this.tvSuccessStatCorrect = tvSuccessStatCorrect;
    this.tvSuccessStatDuration = tvSuccessStatDuration;
    this.tvSuccessStatTotal = tvSuccessStatTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; attaching is done by the addView below, so
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.layout_challenge_result_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeResultSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in the order the fields are declared, and id is assigned before each, so the
    // break leaves it on the first missing view. For example, if only tvSuccessStatTotal is
    // absent, nine lookups succeed and the exception names it; if tvSuccessCardTitle is also
    // absent, the message names tvSuccessCardTitle, since the search stops there.
    missingId: {
      id = R.id.btnSuccessRetry;
      TextView btnSuccessRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessRetry == null) {
        break missingId;
      }

      id = R.id.ivSuccessCardImage;
      ShapeableImageView ivSuccessCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessCardImage == null) {
        break missingId;
      }

      id = R.id.tvSuccessCardAcquireTime;
      TextView tvSuccessCardAcquireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCardAcquireTime == null) {
        break missingId;
      }

      id = R.id.tvSuccessCardScore;
      TextView tvSuccessCardScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCardScore == null) {
        break missingId;
      }

      id = R.id.tvSuccessCardTitle;
      TextView tvSuccessCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCardTitle == null) {
        break missingId;
      }

      id = R.id.tvSuccessCardUsedTime;
      TextView tvSuccessCardUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCardUsedTime == null) {
        break missingId;
      }

      id = R.id.tvSuccessScore;
      TextView tvSuccessScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessScore == null) {
        break missingId;
      }

      id = R.id.tvSuccessStatCorrect;
      TextView tvSuccessStatCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessStatCorrect == null) {
        break missingId;
      }

      id = R.id.tvSuccessStatDuration;
      TextView tvSuccessStatDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessStatDuration == null) {
        break missingId;
      }

      id = R.id.tvSuccessStatTotal;
      TextView tvSuccessStatTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessStatTotal == null) {
        break missingId;
      }

      // Reached only after all ten views are found; the FrameLayout cast fails with
      // ClassCastException for any other root type.
      return new LayoutChallengeResultSuccessBinding((FrameLayout) rootView, btnSuccessRetry,
          ivSuccessCardImage, tvSuccessCardAcquireTime, tvSuccessCardScore, tvSuccessCardTitle,
          tvSuccessCardUsedTime, tvSuccessScore, tvSuccessStatCorrect, tvSuccessStatDuration,
          tvSuccessStatTotal);
    }
    // id still holds the value of the failed lookup here, because every successful path returns
    // inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
