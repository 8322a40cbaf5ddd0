/*
 * Gives typed access to the views of item_kids_audio_track: a LinearLayout row holding a wave
 * container, a playing icon, a lock icon, a name text and a number text. inflate creates the row
 * from the layout and hands its root to bind. bind finds the five children by id and builds the
 * holder only when all of them are present. Any absent child ends in a NullPointerException naming
 * its id, and a root of another type fails the LinearLayout cast.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class ItemKidsAudioTrackBinding implements ViewBinding {
  /**
   * Outermost row view; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAudioWave;

  @NonNull
  public final ImageView ivAudioPlaying;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so a holder exists only after bind has found all five children.
   */
  private ItemKidsAudioTrackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAudioWave, @NonNull ImageView ivAudioPlaying,
      @NonNull ImageView ivLock, @NonNull TextView tvAudioName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.flAudioWave = flAudioWave;
    this.ivAudioPlaying = ivAudioPlaying;
    this.ivLock = ivLock;
    this.tvAudioName = tvAudioName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKidsAudioTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKidsAudioTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Not attaching keeps the returned view as the
    // row itself, which bind expects.
    View root = inflater.inflate(R.layout.item_kids_audio_track, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKidsAudioTrackBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Checked in the order flAudioWave, ivAudioPlaying, ivLock, tvAudioName, tvNum; the first
      // one missing is reported and the rest are not looked up.
      FrameLayout flAudioWave = ViewBindings.findChildViewById(rootView, R.id.flAudioWave);
      if (flAudioWave == null) {
        id = R.id.flAudioWave;
        break missingId;
      }

      ImageView ivAudioPlaying = ViewBindings.findChildViewById(rootView, R.id.ivAudioPlaying);
      if (ivAudioPlaying == null) {
        id = R.id.ivAudioPlaying;
        break missingId;
      }

      ImageView ivLock = ViewBindings.findChildViewById(rootView, R.id.ivLock);
      if (ivLock == null) {
        id = R.id.ivLock;
        break missingId;
      }

      TextView tvAudioName = ViewBindings.findChildViewById(rootView, R.id.tvAudioName);
      if (tvAudioName == null) {
        id = R.id.tvAudioName;
        break missingId;
      }

      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tvNum);
      if (tvNum == null) {
        id = R.id.tvNum;
        break missingId;
      }

      // The cast comes after the child checks, so a missing child is reported before a wrong root
      // type would be.
      return new ItemKidsAudioTrackBinding((LinearLayout) rootView, flAudioWave, ivAudioPlaying,
          ivLock, tvAudioName, tvNum);
    }
    // The resource name, such as package:id/ivLock, makes the message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
