/*
 * Binds the item_course_search layout, whose CardView root holds a shaped image, a price row and
 * six text views. The inflate overloads create the view tree and hand its root to bind. bind
 * searches the root's children for each required id in a fixed order and builds the holder from
 * the results. A missing child stops the search and raises an exception naming its resource id, so
 * a binding is either fully filled or never built.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.mall.R;

public final class ItemCourseSearchBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so the search layout must keep a CardView at its
   * top.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Looked up as a ShapeableImageView, so the layout element with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ShapeableImageView ivCourseImageSearch;

  @NonNull
  public final LinearLayout llPriceSearch;

  @NonNull
  public final TextView tvCourseDescSearch;

  @NonNull
  public final TextView tvCourseOriginalPriceSearch;

  @NonNull
  public final TextView tvCoursePriceSearch;

  @NonNull
  public final TextView tvCourseStatusSearch;

  @NonNull
  public final TextView tvCourseTitleSearch;

  @NonNull
  public final TextView tvPurchasedSearch;

  private ItemCourseSearchBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivCourseImageSearch, @NonNull LinearLayout llPriceSearch,
      @NonNull TextView tvCourseDescSearch, @NonNull TextView tvCourseOriginalPriceSearch,
      @NonNull TextView tvCoursePriceSearch, @NonNull TextView tvCourseStatusSearch,
      @NonNull TextView tvCourseTitleSearch, @NonNull TextView tvPurchasedSearch) {
    this.rootView = rootView;
    this.ivCourseImageSearch = ivCourseImageSearch;
    this.llPriceSearch = llPriceSearch;
    this.tvCourseDescSearch = tvCourseDescSearch;
    this.tvCourseOriginalPriceSearch = tvCourseOriginalPriceSearch;
    this.tvCoursePriceSearch = tvCoursePriceSearch;
    this.tvCourseStatusSearch = tvCourseStatusSearch;
    this.tvCourseTitleSearch = tvCourseTitleSearch;
    this.tvPurchasedSearch = tvPurchasedSearch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller decides where getRoot() is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent only for layout params; addView then attaches it
    // when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_course_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one sets id first; if only tvPurchasedSearch is absent,
    // the first seven succeed and the eighth breaks out with id naming it.
    missingId: {
      id = R.id.ivCourseImageSearch;
      ShapeableImageView ivCourseImageSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImageSearch == null) {
        break missingId;
      }

      id = R.id.llPriceSearch;
      LinearLayout llPriceSearch = ViewBindings.findChildViewById(rootView, id);
      if (llPriceSearch == null) {
        break missingId;
      }

      id = R.id.tvCourseDescSearch;
      TextView tvCourseDescSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDescSearch == null) {
        break missingId;
      }

      id = R.id.tvCourseOriginalPriceSearch;
      TextView tvCourseOriginalPriceSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseOriginalPriceSearch == null) {
        break missingId;
      }

      id = R.id.tvCoursePriceSearch;
      TextView tvCoursePriceSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePriceSearch == null) {
        break missingId;
      }

      id = R.id.tvCourseStatusSearch;
      TextView tvCourseStatusSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatusSearch == null) {
        break missingId;
      }

      id = R.id.tvCourseTitleSearch;
      TextView tvCourseTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitleSearch == null) {
        break missingId;
      }

      id = R.id.tvPurchasedSearch;
      TextView tvPurchasedSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedSearch == null) {
        break missingId;
      }

      // Six TextView arguments sit side by side, so their order must match the constructor's
      // parameters; the compiler would not catch a swap.
      return new ItemCourseSearchBinding((CardView) rootView, ivCourseImageSearch, llPriceSearch,
          tvCourseDescSearch, tvCourseOriginalPriceSearch, tvCoursePriceSearch,
          tvCourseStatusSearch, tvCourseTitleSearch, tvPurchasedSearch);
    }
    // Reached only when a lookup broke out of the block; the numeric id is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
