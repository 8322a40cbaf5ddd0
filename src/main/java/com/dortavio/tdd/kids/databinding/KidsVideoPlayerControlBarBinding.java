/*
 * Wraps the inflated video player control bar so callers get a typed reference to each required
 * child view without looking them up one by one. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up every child by id, stops at the first one that is absent,
 * and only then calls the private constructor. The root is a RelativeLayout and also serves as
 * controlBar. All fields are final and set once in the constructor, and every one of them points
 * into that single view tree.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class KidsVideoPlayerControlBarBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot. bind casts whatever view it
   * receives to RelativeLayout, so binding any other root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioExitContainer;

  @NonNull
  public final ImageView audioExitIcon;

  @NonNull
  public final TextView audioExitText;

  @NonNull
  public final LinearLayout audioModeContainer;

  @NonNull
  public final ImageView audioModeIcon;

  @NonNull
  public final TextView audioModeText;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Not a separate child: bind stores the root itself here, so controlBar and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * The only SeekBar in the binding. Its type comes from this declaration, and bind checks the
   * view it finds against that type.
   */
  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final LinearLayout rightActionContainer;

  @NonNull
  public final LinearLayout screenCostContainer;

  @NonNull
  public final ImageView screenCostIcon;

  @NonNull
  public final TextView screenCostText;

  @NonNull
  public final LinearLayout seriesControlLayout;

  @NonNull
  public final TextView timeSeparator;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout videoLikeContainer;

  @NonNull
  public final ImageView videoLikeIcon;

  @NonNull
  public final TextView videoLikeText;

  /**
   * Only bind calls this, after it has null-checked every child. The eight ImageView, eight
   * TextView and eight LinearLayout parameters can be told apart only by position, so the call in
   * bind must keep exactly this order or views end up silently swapped.
   */
  private KidsVideoPlayerControlBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioExitContainer, @NonNull ImageView audioExitIcon,
      @NonNull TextView audioExitText, @NonNull LinearLayout audioModeContainer,
      @NonNull ImageView audioModeIcon, @NonNull TextView audioModeText,
      @NonNull LinearLayout bottomBar, @NonNull RelativeLayout controlBar,
      @NonNull TextView durationText, @NonNull ImageView nextButton,
      @NonNull ImageView playPauseIcon, @NonNull TextView positionText,
      @NonNull ImageView previousButton, @NonNull LinearLayout progressLayout,
      @NonNull SeekBar progressSeekBar, @NonNull LinearLayout rightActionContainer,
      @NonNull LinearLayout screenCostContainer, @NonNull ImageView screenCostIcon,
      @NonNull TextView screenCostText, @NonNull LinearLayout seriesControlLayout,
      @NonNull TextView timeSeparator, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText,
      @NonNull LinearLayout videoLikeContainer, @NonNull ImageView videoLikeIcon,
      @NonNull TextView videoLikeText) {
    this.rootView = rootView;
    this.audioExitContainer = audioExitContainer;
    this.audioExitIcon = audioExitIcon;
    this.audioExitText = audioExitText;
    this.audioModeContainer = audioModeContainer;
    this.audioModeIcon = audioModeIcon;
    this.audioModeText = audioModeText;
    this.bottomBar = bottomBar;
    this.controlBar = controlBar;
    this.durationText = durationText;
    this.nextButton = nextButton;
    this.playPauseIcon = playPauseIcon;
    this.positionText = positionText;
    this.previousButton = previousButton;
    this.progressLayout = progressLayout;
    this.progressSeekBar = progressSeekBar;
    this.rightActionContainer = rightActionContainer;
    this.screenCostContainer = screenCostContainer;
    this.screenCostIcon = screenCostIcon;
    this.screenCostText = screenCostText;
    this.seriesControlLayout = seriesControlLayout;
    this.timeSeparator = timeSeparator;
    this.titleBack = titleBack;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.videoLikeContainer = videoLikeContainer;
    this.videoLikeIcon = videoLikeIcon;
    this.videoLikeText = videoLikeText;
  }

  /**
   * Returns the root as a RelativeLayout rather than the plain View the ViewBinding contract
   * declares, so callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static KidsVideoPlayerControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidsVideoPlayerControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing true here would make inflate return the parent instead of
    // the new root, so attaching happens below and bind always gets the layout's own root. parent
    // is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.kids_video_player_control_bar, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidsVideoPlayerControlBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // id always holds the id being tried, so after a break it names the failing child. Ids are
    // tried in field-name order: if both durationText and titleText were absent, the error would
    // name durationText, because that check comes first.
    missingId: {
      id = R.id.audioExitContainer;
      // findChildViewById is generic, so the declared local type is what gets checked. A view with
      // this id that is not a LinearLayout throws ClassCastException here instead of breaking out.
      LinearLayout audioExitContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioExitContainer == null) {
        break missingId;
      }

      id = R.id.audioExitIcon;
      ImageView audioExitIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioExitIcon == null) {
        break missingId;
      }

      id = R.id.audioExitText;
      TextView audioExitText = ViewBindings.findChildViewById(rootView, id);
      if (audioExitText == null) {
        break missingId;
      }

      id = R.id.audioModeContainer;
      LinearLayout audioModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioModeContainer == null) {
        break missingId;
      }

      id = R.id.audioModeIcon;
      ImageView audioModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioModeIcon == null) {
        break missingId;
      }

      id = R.id.audioModeText;
      TextView audioModeText = ViewBindings.findChildViewById(rootView, id);
      if (audioModeText == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // No lookup and no null check, because the root is the control bar. This cast and the one in
      // the constructor call both need the root to be a RelativeLayout.
      RelativeLayout controlBar = (RelativeLayout) rootView;

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.playPauseIcon;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressSeekBar;
      // A view with this id that is not a SeekBar fails here with ClassCastException, not with the
      // missing-view error.
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.rightActionContainer;
      LinearLayout rightActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightActionContainer == null) {
        break missingId;
      }

      id = R.id.screenCostContainer;
      LinearLayout screenCostContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenCostContainer == null) {
        break missingId;
      }

      id = R.id.screenCostIcon;
      ImageView screenCostIcon = ViewBindings.findChildViewById(rootView, id);
      if (screenCostIcon == null) {
        break missingId;
      }

      id = R.id.screenCostText;
      TextView screenCostText = ViewBindings.findChildViewById(rootView, id);
      if (screenCostText == null) {
        break missingId;
      }

      id = R.id.seriesControlLayout;
      LinearLayout seriesControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesControlLayout == null) {
        break missingId;
      }

      id = R.id.timeSeparator;
      TextView timeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator == null) {
        break missingId;
      }

      id = R.id.titleBack;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoLikeContainer;
      LinearLayout videoLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeContainer == null) {
        break missingId;
      }

      id = R.id.videoLikeIcon;
      ImageView videoLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeIcon == null) {
        break missingId;
      }

      id = R.id.videoLikeText;
      TextView videoLikeText = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeText == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView is passed twice: once as the private root
      // and once, through controlBar, as a public field.
      return new KidsVideoPlayerControlBarBinding((RelativeLayout) rootView, audioExitContainer,
          audioExitIcon, audioExitText, audioModeContainer, audioModeIcon, audioModeText, bottomBar,
          controlBar, durationText, nextButton, playPauseIcon, positionText, previousButton,
          progressLayout, progressSeekBar, rightActionContainer, screenCostContainer, screenCostIcon,
          screenCostText, seriesControlLayout, timeSeparator, titleBack, titleBar, titleText,
          videoLikeContainer, videoLikeIcon, videoLikeText);
    }
    // Reached only through a break. Turns the last id tried into its full resource name for the
    // message. The local string can share the block label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind's @NonNull result always holds every required
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
