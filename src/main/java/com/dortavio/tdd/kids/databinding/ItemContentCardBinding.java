/*
 * Holds typed references to the views of the item_content_card layout, so callers can reach the
 * card, its cover and info containers, the thumbnail and three text views without repeated
 * lookups. inflate builds the view tree from the layout and hands its root to bind. bind finds
 * each child by id, checks that every one exists, and only then builds the immutable holder. A
 * missing child stops it with a NullPointerException naming that id, and a root that is not a
 * FrameLayout fails the cast.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class ItemContentCardBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it, and it is the view to place in a list or
   * parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private ItemContentCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout coverContainer, @NonNull LinearLayout infoContainer,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvSubTitle, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverContainer = coverContainer;
    this.infoContainer = infoContainer;
    this.ivThumbnail = ivThumbnail;
    this.tvSubTitle = tvSubTitle;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout parameters. Attaching stays false
    // because inflate would then return the parent instead of the new root, and bind needs the
    // root itself.
    View root = inflater.inflate(R.layout.item_content_card, parent, false);
    // Attaching here needs a non-null parent; the one-argument inflate passes a null parent with
    // false, so it skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first child not found is the one reported; the ones
      // after it are not checked.
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        id = R.id.cardView;
        break missingId;
      }

      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, R.id.coverContainer);
      if (coverContainer == null) {
        id = R.id.coverContainer;
        break missingId;
      }

      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.infoContainer);
      if (infoContainer == null) {
        id = R.id.infoContainer;
        break missingId;
      }

      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, R.id.ivThumbnail);
      if (ivThumbnail == null) {
        id = R.id.ivThumbnail;
        break missingId;
      }

      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
      if (tvSubTitle == null) {
        id = R.id.tvSubTitle;
        break missingId;
      }

      TextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tvTag);
      if (tvTag == null) {
        id = R.id.tvTag;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemContentCardBinding((FrameLayout) rootView, cardView, coverContainer,
          infoContainer, ivThumbnail, tvSubTitle, tvTag, tvTitle);
    }
    // getResourceName turns the int id into a readable name such as package:id/tvTag. For example,
    // when only tvTag is absent the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
