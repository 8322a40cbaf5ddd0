/*
 * Binds the item_course_horizontal layout: a LinearLayout root that holds a Material shaped image,
 * a price row and six text views. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves the eight children one by one in declaration order and builds the holder
 * only when none is missing. On the first gap it stops, turns the failing id into its resource
 * name and throws. Callers reach the views through the public final fields and the root through
 * getRoot.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.mall.R;

public final class ItemCourseHorizontalBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so changing the layout's top element to another class
   * breaks every bind call with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns whatever type the assignment asks for, so the element with this id
   * must be a ShapeableImageView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivCourseImageHorizontal;

  @NonNull
  public final LinearLayout llPriceHorizontal;

  @NonNull
  public final TextView tvCourseDescHorizontal;

  @NonNull
  public final TextView tvCourseOriginalPriceHorizontal;

  @NonNull
  public final TextView tvCoursePriceHorizontal;

  @NonNull
  public final TextView tvCourseStatusHorizontal;

  @NonNull
  public final TextView tvCourseTitleHorizontal;

  @NonNull
  public final TextView tvPurchasedHorizontal;

  private ItemCourseHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCourseImageHorizontal,
      @NonNull LinearLayout llPriceHorizontal, @NonNull TextView tvCourseDescHorizontal,
      @NonNull TextView tvCourseOriginalPriceHorizontal, @NonNull TextView tvCoursePriceHorizontal,
      @NonNull TextView tvCourseStatusHorizontal, @NonNull TextView tvCourseTitleHorizontal,
      @NonNull TextView tvPurchasedHorizontal) {
    this.rootView = rootView;
    this.ivCourseImageHorizontal = ivCourseImageHorizontal;
    this.llPriceHorizontal = llPriceHorizontal;
    this.tvCourseDescHorizontal = tvCourseDescHorizontal;
    this.tvCourseOriginalPriceHorizontal = tvCourseOriginalPriceHorizontal;
    this.tvCoursePriceHorizontal = tvCoursePriceHorizontal;
    this.tvCourseStatusHorizontal = tvCourseStatusHorizontal;
    this.tvCourseTitleHorizontal = tvCourseTitleHorizontal;
    this.tvPurchasedHorizontal = tvPurchasedHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller is left to add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that attachment, when asked for, goes through addView below;
    // with attachToParent true a null parent cannot be used.
    View root = inflater.inflate(R.layout.item_course_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; id holds the last
    // id tried, so a missing tvCourseStatusHorizontal reports that name and skips the title and
    // purchased lookups.
    missingId: {
      id = R.id.ivCourseImageHorizontal;
      ShapeableImageView ivCourseImageHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImageHorizontal == null) {
        break missingId;
      }

      id = R.id.llPriceHorizontal;
      LinearLayout llPriceHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llPriceHorizontal == null) {
        break missingId;
      }

      id = R.id.tvCourseDescHorizontal;
      TextView tvCourseDescHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDescHorizontal == null) {
        break missingId;
      }

      id = R.id.tvCourseOriginalPriceHorizontal;
      TextView tvCourseOriginalPriceHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseOriginalPriceHorizontal == null) {
        break missingId;
      }

      id = R.id.tvCoursePriceHorizontal;
      TextView tvCoursePriceHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePriceHorizontal == null) {
        break missingId;
      }

      id = R.id.tvCourseStatusHorizontal;
      TextView tvCourseStatusHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatusHorizontal == null) {
        break missingId;
      }

      id = R.id.tvCourseTitleHorizontal;
      TextView tvCourseTitleHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitleHorizontal == null) {
        break missingId;
      }

      id = R.id.tvPurchasedHorizontal;
      TextView tvPurchasedHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedHorizontal == null) {
        break missingId;
      }

      return new ItemCourseHorizontalBinding((LinearLayout) rootView, ivCourseImageHorizontal,
          llPriceHorizontal, tvCourseDescHorizontal, tvCourseOriginalPriceHorizontal,
          tvCoursePriceHorizontal, tvCourseStatusHorizontal, tvCourseTitleHorizontal,
          tvPurchasedHorizontal);
    }
    // Only reachable by a break, since the block ends in a return when all eight views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
