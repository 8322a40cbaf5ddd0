/*
 * Wraps an inflated certificate-item layout so callers reach its image and three text views
 * through typed fields instead of repeated lookups. The inflate overloads build the view tree from
 * the layout resource and hand it to bind, which resolves every child once and throws if any is
 * absent. bind can also be called directly on a view inflated elsewhere, and the resulting object
 * keeps the FrameLayout root and its children as final fields.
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

public final class ItemChallengeCertificateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivSuccessCardImage;

  @NonNull
  public final TextView tvSuccessCardAcquireTime;

  @NonNull
  public final TextView tvSuccessCardScore;

  @NonNull
  public final TextView tvSuccessCardUsedTime;

  private ItemChallengeCertificateBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivSuccessCardImage,
      @NonNull TextView tvSuccessCardAcquireTime, @NonNull TextView tvSuccessCardScore,
      @NonNull TextView tvSuccessCardUsedTime) {
    this.rootView = rootView;
    this.ivSuccessCardImage = ivSuccessCardImage;
    this.tvSuccessCardAcquireTime = tvSuccessCardAcquireTime;
    this.tvSuccessCardScore = tvSuccessCardScore;
    this.tvSuccessCardUsedTime = tvSuccessCardUsedTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the explicit addView below, so when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_challenge_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeCertificateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first absent view;
    // for example, if tvSuccessCardScore is missing, the two earlier lookups succeed, the message
    // names that id, and tvSuccessCardUsedTime is never searched.
    missingId: {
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

      id = R.id.tvSuccessCardUsedTime;
      TextView tvSuccessCardUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCardUsedTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemChallengeCertificateBinding((FrameLayout) rootView, ivSuccessCardImage,
          tvSuccessCardAcquireTime, tvSuccessCardScore, tvSuccessCardUsedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
