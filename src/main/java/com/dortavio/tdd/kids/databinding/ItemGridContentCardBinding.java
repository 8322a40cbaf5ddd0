/*
 * Binds the item_grid_content_card layout to typed fields: image and lock overlays, the content
 * image, a like icon, a progress bar with its row and text, a title and a tag. The root is itself
 * a CardView and is exposed twice, through getRoot and through the cardView field, so both always
 * refer to the same object. inflate builds the tree and passes the root to bind. bind resolves the
 * other nine children by id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class ItemGridContentCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a child lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flImageView;

  @NonNull
  public final FrameLayout flLocked;

  @NonNull
  public final ImageView ivContentImage;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as LinearLayout; if the view carrying this id is of another type, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlProgress;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTag;

  /**
   * Private; only bind calls it, after all nine children have been found.
   */
  private ItemGridContentCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flImageView, @NonNull FrameLayout flLocked,
      @NonNull ImageView ivContentImage, @NonNull ImageView ivLike,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rlProgress,
      @NonNull TextView tvContentTitle, @NonNull TextView tvProgress, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flImageView = flImageView;
    this.flLocked = flLocked;
    this.ivContentImage = ivContentImage;
    this.ivLike = ivLike;
    this.progressBar = progressBar;
    this.rlProgress = rlProgress;
    this.tvContentTitle = tvContentTitle;
    this.tvProgress = tvProgress;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. It is not attached here, so inflate returns the
    // new card rather than the parent, and bind receives the card.
    View root = inflater.inflate(R.layout.item_grid_content_card, parent, false);
    // A true attachToParent requires a non-null parent; the one-argument overload passes null with
    // false and never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridContentCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than a missing-id error. cardView has no null check because it
      // is the root itself.
      CardView cardView = (CardView) rootView;

      // The nine lookups run in declaration order and the first miss wins. For example, if both
      // flLocked and tvTag are absent, the message names flLocked only.
      FrameLayout flImageView = ViewBindings.findChildViewById(rootView, R.id.flImageView);
      if (flImageView == null) {
        id = R.id.flImageView;
        break missingId;
      }

      FrameLayout flLocked = ViewBindings.findChildViewById(rootView, R.id.flLocked);
      if (flLocked == null) {
        id = R.id.flLocked;
        break missingId;
      }

      ImageView ivContentImage = ViewBindings.findChildViewById(rootView, R.id.ivContentImage);
      if (ivContentImage == null) {
        id = R.id.ivContentImage;
        break missingId;
      }

      ImageView ivLike = ViewBindings.findChildViewById(rootView, R.id.ivLike);
      if (ivLike == null) {
        id = R.id.ivLike;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      LinearLayout rlProgress = ViewBindings.findChildViewById(rootView, R.id.rlProgress);
      if (rlProgress == null) {
        id = R.id.rlProgress;
        break missingId;
      }

      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, R.id.tvContentTitle);
      if (tvContentTitle == null) {
        id = R.id.tvContentTitle;
        break missingId;
      }

      TextView tvProgress = ViewBindings.findChildViewById(rootView, R.id.tvProgress);
      if (tvProgress == null) {
        id = R.id.tvProgress;
        break missingId;
      }

      TextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tvTag);
      if (tvTag == null) {
        id = R.id.tvTag;
        break missingId;
      }

      // The root is cast again here; it is the same object already held in cardView.
      return new ItemGridContentCardBinding((CardView) rootView, cardView, flImageView, flLocked,
          ivContentImage, ivLike, progressBar, rlProgress, tvContentTitle, tvProgress, tvTag);
    }
    // Converts the int id into its resource name so the exception text shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
