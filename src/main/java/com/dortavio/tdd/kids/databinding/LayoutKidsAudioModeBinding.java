/*
 * Wraps the inflated audio mode layout, whose root is a FrameLayout, and exposes its nine required
 * child views as typed final fields. The inflate overloads build the tree and pass its root to
 * bind. bind finds each child by id and throws at the first one absent; only when all are found
 * does it call the private constructor.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.kids.R;

public final class LayoutKidsAudioModeBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind casts it to FrameLayout, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView kidsAudioModeBackIcon;

  @NonNull
  public final TextView kidsAudioModeBackTv;

  @NonNull
  public final LinearLayout kidsAudioModeBackVideoClick;

  /**
   * Declared as plain View, as is kidsAudioModeBgMask, so any view type with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View kidsAudioModeBg;

  @NonNull
  public final View kidsAudioModeBgMask;

  @NonNull
  public final ImageView kidsAudioModePlayStateIcon;

  /**
   * Typed as the Material ShapeableImageView, so the layout must use that class for this id. A
   * plain ImageView would fail the typed lookup in bind.
   */
  @NonNull
  public final ShapeableImageView kidsAudioModePortrait;

  @NonNull
  public final TextView kidsAudioModeTitle;

  @NonNull
  public final ImageView kidsAudioModeWave;

  /**
   * Called only from bind. Same-typed parameters, such as the three ImageViews or the two plain
   * Views, can be told apart only by position, so the argument order in bind must match.
   */
  private LayoutKidsAudioModeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView kidsAudioModeBackIcon, @NonNull TextView kidsAudioModeBackTv,
      @NonNull LinearLayout kidsAudioModeBackVideoClick, @NonNull View kidsAudioModeBg,
      @NonNull View kidsAudioModeBgMask, @NonNull ImageView kidsAudioModePlayStateIcon,
      @NonNull ShapeableImageView kidsAudioModePortrait, @NonNull TextView kidsAudioModeTitle,
      @NonNull ImageView kidsAudioModeWave) {
    this.rootView = rootView;
    this.kidsAudioModeBackIcon = kidsAudioModeBackIcon;
    this.kidsAudioModeBackTv = kidsAudioModeBackTv;
    this.kidsAudioModeBackVideoClick = kidsAudioModeBackVideoClick;
    this.kidsAudioModeBg = kidsAudioModeBg;
    this.kidsAudioModeBgMask = kidsAudioModeBgMask;
    this.kidsAudioModePlayStateIcon = kidsAudioModePlayStateIcon;
    this.kidsAudioModePortrait = kidsAudioModePortrait;
    this.kidsAudioModeTitle = kidsAudioModeTitle;
    this.kidsAudioModeWave = kidsAudioModeWave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKidsAudioModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKidsAudioModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so inflate returns the layout's own root rather than parent. parent
    // supplies only layout params here.
    View root = inflater.inflate(R.layout.layout_kids_audio_mode, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKidsAudioModeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // id always holds the id being tried, so the error names the first missing child in field-name
    // order. If both kidsAudioModeBg and kidsAudioModeWave were absent, the message would name
    // kidsAudioModeBg.
    missingId: {
      id = R.id.kidsAudioModeBackIcon;
      ImageView kidsAudioModeBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (kidsAudioModeBackIcon == null) {
        break missingId;
      }

      id = R.id.kidsAudioModeBackTv;
      TextView kidsAudioModeBackTv = ViewBindings.findChildViewById(rootView, id);
      if (kidsAudioModeBackTv == null) {
        break missingId;
      }

      id = R.id.kidsAudioModeBackVideoClick;
      LinearLayout kidsAudioModeBackVideoClick = ViewBindings.findChildViewById(rootView, id);
      if (kidsAudioModeBackVideoClick == null) {
        break missingId;
      }

      id = R.id.kidsAudioModeBg;
      View kidsAudioModeBg = ViewBindings.findChildViewById(rootView, id);
      if (kidsAudioModeBg == null) {
        break missingId;
      }

      id = R.id.kidsAudioModeBgMask;
      View kidsAudioModeBgMask = ViewBindings.findChildViewById(rootView, id);
      if (kidsAudioModeBgMask == null) {
        break missingId;
      }

      id = R.id.kidsAudioModePlayStateIcon;
      ImageView kidsAudioModePlayStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (kidsAudioModePlayStateIcon == null) {
        break missingId;
      }

      id = R.id.kidsAudioModePortrait;
      // The generic lookup checks against the declared ShapeableImageView type, so a mismatched
      // view with this id throws ClassCastException instead of breaking out.
      ShapeableImageView kidsAudioModePortrait = ViewBindings.findChildViewById(rootView, id);
      if (kidsAudioModePortrait == null) {
        break missingId;
      }

      id = R.id.kidsAudioModeTitle;
      TextView kidsAudioModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (kidsAudioModeTitle == null) {
        break missingId;
      }

      id = R.id.kidsAudioModeWave;
      ImageView kidsAudioModeWave = ViewBindings.findChildViewById(rootView, id);
      if (kidsAudioModeWave == null) {
        break missingId;
      }

      return new LayoutKidsAudioModeBinding((FrameLayout) rootView, kidsAudioModeBackIcon,
          kidsAudioModeBackTv, kidsAudioModeBackVideoClick, kidsAudioModeBg, kidsAudioModeBgMask,
          kidsAudioModePlayStateIcon, kidsAudioModePortrait, kidsAudioModeTitle, kidsAudioModeWave);
    }
    // Reached only through a break. Looks up the full resource name of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
