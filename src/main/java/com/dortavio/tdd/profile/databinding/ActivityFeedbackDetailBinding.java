/*
 * Holds typed references to the activity_feedback_detail layout. It includes three fixed image
 * slots and their container, a reply container, a title bar, and five text views for times,
 * description and reply. The inflate overloads build the tree and pass its root to bind. bind also
 * accepts a tree the caller already has. bind resolves all eleven children by id in a fixed order
 * and throws on the first one that is absent, so a returned binding always carries every view.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.profile.R;

/**
 * Activity意见反馈详情
 */
public final class ActivityFeedbackDetailBinding implements ViewBinding {
  /**
   * Top of the layout tree. bind casts it to LinearLayout, and getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is one of exactly three image slots; bind requires all three to exist in the layout,
   * whatever number of images is later shown.
   */
  @NonNull
  public final ShapeableImageView ivImage1;

  @NonNull
  public final ShapeableImageView ivImage2;

  @NonNull
  public final ShapeableImageView ivImage3;

  @NonNull
  public final LinearLayout llImages;

  /**
   * bind requires this view and tvNoReply to both exist in the layout.
   */
  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  @NonNull
  public final TextView tvAskTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNoReply;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyTime;

  /**
   * Private, so the only path to an instance is bind, after all eleven lookups have succeeded.
   */
  private ActivityFeedbackDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivImage1, @NonNull ShapeableImageView ivImage2,
      @NonNull ShapeableImageView ivImage3, @NonNull LinearLayout llImages,
      @NonNull LinearLayout llReply, @NonNull SimpleTitleBarView simpleTitleBarView,
      @NonNull TextView tvAskTime, @NonNull TextView tvDescription, @NonNull TextView tvNoReply,
      @NonNull TextView tvReply, @NonNull TextView tvReplyTime) {
    this.rootView = rootView;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.llImages = llImages;
    this.llReply = llReply;
    this.simpleTitleBarView = simpleTitleBarView;
    this.tvAskTime = tvAskTime;
    this.tvDescription = tvDescription;
    this.tvNoReply = tvNoReply;
    this.tvReply = tvReply;
    this.tvReplyTime = tvReplyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root view, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivImage1;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself.
      ShapeableImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ShapeableImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ShapeableImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.llImages;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      // Lookups run in field order. If llReply and tvReplyTime are both absent, the exit happens
      // here after four successful lookups, and only llReply is reported.
      id = R.id.llReply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      id = R.id.tvAskTime;
      TextView tvAskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAskTime == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNoReply;
      TextView tvNoReply = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReply == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReplyTime;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityFeedbackDetailBinding((LinearLayout) rootView, ivImage1, ivImage2,
          ivImage3, llImages, llReply, simpleTitleBarView, tvAskTime, tvDescription, tvNoReply,
          tvReply, tvReplyTime);
    }
    // id still holds the view whose lookup failed, and getResourceName expands it to its full
    // package, type and name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
