/*
 * Binds the item_favorite_top layout: a CardView holding a course image, a product image and five
 * text views. The inflate overloads create the tree and pass its root to bind. bind finds the
 * seven children by id in a fixed order, throws on the first one that is absent, and only then
 * builds the immutable binding. Each inflate call yields a new, independent card with its own
 * binding.
 */
package com.dortavio.tdd.app.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.app.R;

public final class ItemFavoriteTopBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CardView, so callers get the card type without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView ivCourseImage;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final TextView tvCourseCategory;

  @NonNull
  public final TextView tvCourseGrade;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvCourseViews;

  @NonNull
  public final TextView tvRank;

  /**
   * Five TextView parameters sit next to each other, so the order must match bind's call exactly;
   * swapping two would compile but bind the wrong text.
   */
  private ItemFavoriteTopBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivCourseImage, @NonNull ImageView ivProductImage,
      @NonNull TextView tvCourseCategory, @NonNull TextView tvCourseGrade,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvCourseViews, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivCourseImage = ivCourseImage;
    this.ivProductImage = ivProductImage;
    this.tvCourseCategory = tvCourseCategory;
    this.tvCourseGrade = tvCourseGrade;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCourseViews = tvCourseViews;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is built without container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemFavoriteTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new card rather than parent, which keeps the cast in
    // bind valid; attaching is done only through the addView below.
    View root = inflater.inflate(R.layout.item_favorite_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that a break reports the right view. For example, if
      // tvCourseGrade alone is missing, the first three lookups succeed, id becomes
      // R.id.tvCourseGrade, and that name goes into the message.
      id = R.id.ivCourseImage;
      ShapeableImageView ivCourseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tvCourseCategory;
      TextView tvCourseCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCategory == null) {
        break missingId;
      }

      id = R.id.tvCourseGrade;
      TextView tvCourseGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseGrade == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvCourseViews;
      TextView tvCourseViews = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseViews == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout root is a
      // CardView and otherwise throws ClassCastException.
      return new ItemFavoriteTopBinding((CardView) rootView, ivCourseImage, ivProductImage,
          tvCourseCategory, tvCourseGrade, tvCourseTitle, tvCourseViews, tvRank);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
