/*
 * Binds a card from the view_recently_watched_card layout, whose root must be a CardView, to its
 * ivRecentlyWatched and tvTag children. Both inflate overloads lead into bind, which casts the
 * root first and then looks up the two children in order. It throws a NullPointerException naming
 * the first absent id. cardView and the private rootView end up as the same CardView object, so
 * cardView and getRoot give the same view.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class ViewRecentlyWatchedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up: bind sets it to the root itself.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivRecentlyWatched;

  @NonNull
  public final TextView tvTag;

  private ViewRecentlyWatchedCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivRecentlyWatched, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivRecentlyWatched = ivRecentlyWatched;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentlyWatchedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentlyWatchedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_recently_watched_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentlyWatchedCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.ivRecentlyWatched;
      ImageView ivRecentlyWatched = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentlyWatched == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ViewRecentlyWatchedCardBinding((CardView) rootView, cardView, ivRecentlyWatched,
          tvTag);
    }
    // Example: with ivRecentlyWatched present and tvTag absent, id holds R.id.tvTag at the break,
    // and the message names tvTag's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
