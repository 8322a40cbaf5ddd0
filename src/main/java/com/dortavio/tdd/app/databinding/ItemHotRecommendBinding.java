/*
 * Binds item_hot_recommend, a CardView holding an image, a LinearLayout price row and four text
 * views. Both inflate overloads build the tree and pass its root to bind. bind resolves the six
 * children in a fixed order, throws an exception naming the first one that is missing, and then
 * creates the immutable binding.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

public final class ItemHotRecommendBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivRecommendImage;

  /**
   * The two price text views are looked up from the card root, not through this row, so they are
   * found wherever they sit below the card.
   */
  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvRecommendOriginalPrice;

  @NonNull
  public final TextView tvRecommendPrice;

  @NonNull
  public final TextView tvRecommendSubtitle;

  @NonNull
  public final TextView tvRecommendTitle;

  /**
   * The four TextView parameters are adjacent, so the order must match bind's call exactly; a swap
   * would compile but bind, for example, the original price into the price field.
   */
  private ItemHotRecommendBinding(@NonNull CardView rootView,
      @NonNull ImageView ivRecommendImage, @NonNull LinearLayout llPrice,
      @NonNull TextView tvRecommendOriginalPrice, @NonNull TextView tvRecommendPrice,
      @NonNull TextView tvRecommendSubtitle, @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.ivRecommendImage = ivRecommendImage;
    this.llPrice = llPrice;
    this.tvRecommendOriginalPrice = tvRecommendOriginalPrice;
    this.tvRecommendPrice = tvRecommendPrice;
    this.tvRecommendSubtitle = tvRecommendSubtitle;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is built without container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemHotRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new card rather than parent, which is the root that
    // bind expects.
    View root = inflater.inflate(R.layout.item_hot_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If only llPrice is missing, ivRecommendImage is found, id becomes R.id.llPrice, the break
      // leaves the block, and that id's name is reported.
      id = R.id.ivRecommendImage;
      ImageView ivRecommendImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendImage == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tvRecommendOriginalPrice;
      TextView tvRecommendOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvRecommendPrice;
      TextView tvRecommendPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendPrice == null) {
        break missingId;
      }

      id = R.id.tvRecommendSubtitle;
      TextView tvRecommendSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRecommendTitle;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ItemHotRecommendBinding((CardView) rootView, ivRecommendImage, llPrice,
          tvRecommendOriginalPrice, tvRecommendPrice, tvRecommendSubtitle, tvRecommendTitle);
    }
    // Converts the failing id into its resource name, which throws Resources.NotFoundException if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
