/*
 * Wraps the activity_kids_knowledge_audio layout, whose root must be a LinearLayout, exposing its
 * thirteen required child views as typed final fields. Both inflate overloads inflate the layout
 * and hand its root to bind. bind resolves the ids in a fixed order, then either returns a new
 * binding or throws, naming the first id not found.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.kids.R;

public final class ActivityKidsKnowledgeAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the cast in bind is what enforces that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and never null on a built instance, since bind constructs only after every
   * lookup has succeeded.
   */
  @NonNull
  public final FrameLayout flPlayPause;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivCoverBig;

  @NonNull
  public final ShapeableImageView ivCoverSmall;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final RecyclerView rvAudioList;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTitleBlack;

  @NonNull
  public final TextView tvTitleWhite;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ActivityKidsKnowledgeAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPlayPause, @NonNull ImageView ivBack,
      @NonNull ShapeableImageView ivCoverBig, @NonNull ShapeableImageView ivCoverSmall,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious,
      @NonNull RecyclerView rvAudioList, @NonNull SeekBar seekbar, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvTitleBlack, @NonNull TextView tvTitleWhite, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.flPlayPause = flPlayPause;
    this.ivBack = ivBack;
    this.ivCoverBig = ivCoverBig;
    this.ivCoverSmall = ivCoverSmall;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.rvAudioList = rvAudioList;
    this.seekbar = seekbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTitleBlack = tvTitleBlack;
    this.tvTitleWhite = tvTitleWhite;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKidsKnowledgeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKidsKnowledgeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's root, which bind requires;
    // the parent, if any, only shapes the layout params, and addView below attaches on request.
    View root = inflater.inflate(R.layout.activity_kids_knowledge_audio, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKidsKnowledgeAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id first, so a null lookup breaks out with id naming that view; if seekbar
    // is missing, the eight views before it were found, the four after it are never looked up and
    // the message names seekbar.
    missingId: {
      id = R.id.flPlayPause;
      FrameLayout flPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (flPlayPause == null) {
        break missingId;
      }

      // The layout id iv_back feeds the field ivBack, and rv_audio_list below feeds rvAudioList,
      // so renaming either id in the layout must be matched here.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCoverBig;
      // The declared type drives the generic return of findChildViewById, so a view of another
      // class under this id fails with ClassCastException rather than yielding null.
      ShapeableImageView ivCoverBig = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBig == null) {
        break missingId;
      }

      id = R.id.ivCoverSmall;
      ShapeableImageView ivCoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverSmall == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.rv_audio_list;
      RecyclerView rvAudioList = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioList == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTitleBlack;
      TextView tvTitleBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlack == null) {
        break missingId;
      }

      id = R.id.tvTitleWhite;
      TextView tvTitleWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWhite == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; argument order must match the
      // constructor's, and with four TextViews in a row a swap would compile but bind the wrong
      // views.
      return new ActivityKidsKnowledgeAudioBinding((LinearLayout) rootView, flPlayPause, ivBack,
          ivCoverBig, ivCoverSmall, ivNext, ivPlayPause, ivPrevious, rvAudioList, seekbar,
          tvCurrentTime, tvTitleBlack, tvTitleWhite, tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends here, so bind never returns null; getResourceName turns the
    // numeric id into a readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
