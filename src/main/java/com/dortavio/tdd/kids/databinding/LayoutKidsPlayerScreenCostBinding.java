/*
 * Binds the children of the layout_kids_player_screen_cost layout to typed fields. Either inflate
 * overload inflates that layout and passes the root to bind, and bind can also be called on a root
 * that is already inflated. bind looks up each required child in a fixed order and stops at the
 * first one that is absent, turning its id into a NullPointerException. Only when every lookup
 * succeeds does it call the private constructor, which stores the references in final fields tied
 * to that one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class LayoutKidsPlayerScreenCostBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the root to that type; getRoot returns this object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout kidsCastChangeDeviceContainer;

  @NonNull
  public final LinearLayout kidsCastInfoLargeBar;

  @NonNull
  public final TextView kidsCastScreenDuration;

  @NonNull
  public final TextView kidsCastScreenPosition;

  @NonNull
  public final SeekBar kidsCastScreenSeekBar;

  @NonNull
  public final LinearLayout kidsCastSeriesControlLayout;

  @NonNull
  public final TextView kidsInfoLargeSeparator;

  @NonNull
  public final ImageView kidsIvBgTv;

  @NonNull
  public final ImageView kidsIvExit;

  @NonNull
  public final LinearLayout kidsLlCastError;

  @NonNull
  public final LinearLayout kidsLlCastTitleBar;

  @NonNull
  public final ImageView kidsNextVideoCast;

  @NonNull
  public final ImageView kidsPreVideoCast;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a lookup, because
   * the child lookups never match the root itself.
   */
  @NonNull
  public final FrameLayout kidsScreenCostFl;

  @NonNull
  public final TextView kidsTvRestart;

  @NonNull
  public final TextView kidsTvScreenCostHelp;

  @NonNull
  public final TextView kidsTvScreenCostState;

  @NonNull
  public final TextView kidsTvScreenCostStatus;

  @NonNull
  public final TextView kidsTvScreenCostTvName;

  @NonNull
  public final TextView kidsTvTitleCast;

  @NonNull
  public final ImageView kidsVideoCastScreenStateIcon;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each final field
   * holds a non-null view.
   */
  private LayoutKidsPlayerScreenCostBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout kidsCastChangeDeviceContainer,
      @NonNull LinearLayout kidsCastInfoLargeBar, @NonNull TextView kidsCastScreenDuration,
      @NonNull TextView kidsCastScreenPosition, @NonNull SeekBar kidsCastScreenSeekBar,
      @NonNull LinearLayout kidsCastSeriesControlLayout, @NonNull TextView kidsInfoLargeSeparator,
      @NonNull ImageView kidsIvBgTv, @NonNull ImageView kidsIvExit,
      @NonNull LinearLayout kidsLlCastError, @NonNull LinearLayout kidsLlCastTitleBar,
      @NonNull ImageView kidsNextVideoCast, @NonNull ImageView kidsPreVideoCast,
      @NonNull FrameLayout kidsScreenCostFl, @NonNull TextView kidsTvRestart,
      @NonNull TextView kidsTvScreenCostHelp, @NonNull TextView kidsTvScreenCostState,
      @NonNull TextView kidsTvScreenCostStatus, @NonNull TextView kidsTvScreenCostTvName,
      @NonNull TextView kidsTvTitleCast, @NonNull ImageView kidsVideoCastScreenStateIcon) {
    this.rootView = rootView;
    this.kidsCastChangeDeviceContainer = kidsCastChangeDeviceContainer;
    this.kidsCastInfoLargeBar = kidsCastInfoLargeBar;
    this.kidsCastScreenDuration = kidsCastScreenDuration;
    this.kidsCastScreenPosition = kidsCastScreenPosition;
    this.kidsCastScreenSeekBar = kidsCastScreenSeekBar;
    this.kidsCastSeriesControlLayout = kidsCastSeriesControlLayout;
    this.kidsInfoLargeSeparator = kidsInfoLargeSeparator;
    this.kidsIvBgTv = kidsIvBgTv;
    this.kidsIvExit = kidsIvExit;
    this.kidsLlCastError = kidsLlCastError;
    this.kidsLlCastTitleBar = kidsLlCastTitleBar;
    this.kidsNextVideoCast = kidsNextVideoCast;
    this.kidsPreVideoCast = kidsPreVideoCast;
    this.kidsScreenCostFl = kidsScreenCostFl;
    this.kidsTvRestart = kidsTvRestart;
    this.kidsTvScreenCostHelp = kidsTvScreenCostHelp;
    this.kidsTvScreenCostState = kidsTvScreenCostState;
    this.kidsTvScreenCostStatus = kidsTvScreenCostStatus;
    this.kidsTvScreenCostTvName = kidsTvScreenCostTvName;
    this.kidsTvTitleCast = kidsTvTitleCast;
    this.kidsVideoCastScreenStateIcon = kidsVideoCastScreenStateIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout_ attributes on the root element are not turned into
   * layout params, and the root is left unattached.
   */
  @NonNull
  public static LayoutKidsPlayerScreenCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKidsPlayerScreenCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params are built for it, but attach is always false
    // here. With attach true, LayoutInflater would return the parent, not the inflated root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_kids_player_screen_cost, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call on it throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails here with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Requires a FrameLayout root whose descendants carry all twenty looked-up ids, each of the
   * declared widget type.
   */
  @NonNull
  public static LayoutKidsPlayerScreenCostBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor call. Code after
    // the block runs only through such a break, because the block otherwise ends in return.
    missingId: {
      id = R.id.kidsCastChangeDeviceContainer;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null for every id when the root is not a ViewGroup, so such a root fails on
      // this first id.
      LinearLayout kidsCastChangeDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (kidsCastChangeDeviceContainer == null) {
        break missingId;
      }

      id = R.id.kidsCastInfoLargeBar;
      LinearLayout kidsCastInfoLargeBar = ViewBindings.findChildViewById(rootView, id);
      if (kidsCastInfoLargeBar == null) {
        break missingId;
      }

      id = R.id.kidsCastScreenDuration;
      TextView kidsCastScreenDuration = ViewBindings.findChildViewById(rootView, id);
      if (kidsCastScreenDuration == null) {
        break missingId;
      }

      id = R.id.kidsCastScreenPosition;
      TextView kidsCastScreenPosition = ViewBindings.findChildViewById(rootView, id);
      if (kidsCastScreenPosition == null) {
        break missingId;
      }

      id = R.id.kidsCastScreenSeekBar;
      SeekBar kidsCastScreenSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (kidsCastScreenSeekBar == null) {
        break missingId;
      }

      id = R.id.kidsCastSeriesControlLayout;
      LinearLayout kidsCastSeriesControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidsCastSeriesControlLayout == null) {
        break missingId;
      }

      id = R.id.kidsInfoLargeSeparator;
      TextView kidsInfoLargeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (kidsInfoLargeSeparator == null) {
        break missingId;
      }

      id = R.id.kidsIvBgTv;
      ImageView kidsIvBgTv = ViewBindings.findChildViewById(rootView, id);
      if (kidsIvBgTv == null) {
        break missingId;
      }

      id = R.id.kidsIvExit;
      ImageView kidsIvExit = ViewBindings.findChildViewById(rootView, id);
      if (kidsIvExit == null) {
        break missingId;
      }

      id = R.id.kidsLlCastError;
      LinearLayout kidsLlCastError = ViewBindings.findChildViewById(rootView, id);
      if (kidsLlCastError == null) {
        break missingId;
      }

      id = R.id.kidsLlCastTitleBar;
      LinearLayout kidsLlCastTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (kidsLlCastTitleBar == null) {
        break missingId;
      }

      id = R.id.kidsNextVideoCast;
      ImageView kidsNextVideoCast = ViewBindings.findChildViewById(rootView, id);
      if (kidsNextVideoCast == null) {
        break missingId;
      }

      id = R.id.kidsPreVideoCast;
      ImageView kidsPreVideoCast = ViewBindings.findChildViewById(rootView, id);
      if (kidsPreVideoCast == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the first thirteen lookups pass. If one of those lookups
      // fails first, the missing-view exception is thrown instead.
      FrameLayout kidsScreenCostFl = (FrameLayout) rootView;

      id = R.id.kidsTvRestart;
      TextView kidsTvRestart = ViewBindings.findChildViewById(rootView, id);
      if (kidsTvRestart == null) {
        break missingId;
      }

      id = R.id.kidsTvScreenCostHelp;
      TextView kidsTvScreenCostHelp = ViewBindings.findChildViewById(rootView, id);
      if (kidsTvScreenCostHelp == null) {
        break missingId;
      }

      id = R.id.kidsTvScreenCostState;
      TextView kidsTvScreenCostState = ViewBindings.findChildViewById(rootView, id);
      if (kidsTvScreenCostState == null) {
        break missingId;
      }

      id = R.id.kidsTvScreenCostStatus;
      TextView kidsTvScreenCostStatus = ViewBindings.findChildViewById(rootView, id);
      if (kidsTvScreenCostStatus == null) {
        break missingId;
      }

      id = R.id.kidsTvScreenCostTvName;
      TextView kidsTvScreenCostTvName = ViewBindings.findChildViewById(rootView, id);
      if (kidsTvScreenCostTvName == null) {
        break missingId;
      }

      id = R.id.kidsTvTitleCast;
      TextView kidsTvTitleCast = ViewBindings.findChildViewById(rootView, id);
      if (kidsTvTitleCast == null) {
        break missingId;
      }

      id = R.id.kidsVideoCastScreenStateIcon;
      ImageView kidsVideoCastScreenStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (kidsVideoCastScreenStateIcon == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found views. The root is cast again for the private
      // rootView, and the same object is also passed as kidsScreenCostFl.
      return new LayoutKidsPlayerScreenCostBinding((FrameLayout) rootView,
          kidsCastChangeDeviceContainer, kidsCastInfoLargeBar, kidsCastScreenDuration,
          kidsCastScreenPosition, kidsCastScreenSeekBar, kidsCastSeriesControlLayout,
          kidsInfoLargeSeparator, kidsIvBgTv, kidsIvExit, kidsLlCastError, kidsLlCastTitleBar,
          kidsNextVideoCast, kidsPreVideoCast, kidsScreenCostFl, kidsTvRestart, kidsTvScreenCostHelp,
          kidsTvScreenCostState, kidsTvScreenCostStatus, kidsTvScreenCostTvName, kidsTvTitleCast,
          kidsVideoCastScreenStateIcon);
    }
    // id still holds the last id tried, which is the one that failed. For example, if
    // kidsTvRestart is absent, the first thirteen lookups and the cast pass, and id becomes
    // R.id.kidsTvRestart. That lookup returns null, and getResourceName yields a name of the form
    // package:id/kidsTvRestart.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully populated binding or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
