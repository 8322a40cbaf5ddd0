/*
 * Binds the views of the item_course_grid layout, so callers can reach a course image, a price row
 * and six text views without repeated lookups. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each required child by id in a fixed order and builds the holder
 * only when all eight are found. The first lookup that fails ends the search, and its id becomes
 * the resource name in the thrown exception. Every reference is final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.dortavio.tdd.mall.databinding;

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

import com.dortavio.tdd.mall.R;

public final class ItemCourseGridBinding implements ViewBinding {
  /**
   * bind casts the passed view to CardView, so the layout's top element must be a CardView or the
   * cast throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCourseImageGrid;

  @NonNull
  public final LinearLayout llPriceGrid;

  @NonNull
  public final TextView tvCourseDescGrid;

  @NonNull
  public final TextView tvCourseOriginalPriceGrid;

  @NonNull
  public final TextView tvCoursePriceGrid;

  @NonNull
  public final TextView tvCourseStatusGrid;

  @NonNull
  public final TextView tvCourseTitleGrid;

  @NonNull
  public final TextView tvPurchasedGrid;

  private ItemCourseGridBinding(@NonNull CardView rootView, @NonNull ImageView ivCourseImageGrid,
      @NonNull LinearLayout llPriceGrid, @NonNull TextView tvCourseDescGrid,
      @NonNull TextView tvCourseOriginalPriceGrid, @NonNull TextView tvCoursePriceGrid,
      @NonNull TextView tvCourseStatusGrid, @NonNull TextView tvCourseTitleGrid,
      @NonNull TextView tvPurchasedGrid) {
    this.rootView = rootView;
    this.ivCourseImageGrid = ivCourseImageGrid;
    this.llPriceGrid = llPriceGrid;
    this.tvCourseDescGrid = tvCourseDescGrid;
    this.tvCourseOriginalPriceGrid = tvCourseOriginalPriceGrid;
    this.tvCoursePriceGrid = tvCoursePriceGrid;
    this.tvCourseStatusGrid = tvCourseStatusGrid;
    this.tvCourseTitleGrid = tvCourseTitleGrid;
    this.tvPurchasedGrid = tvPurchasedGrid;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and false keeps it
    // detached; attachment happens next through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseGridBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still names the view that was not found;
    // for example, a missing tvCourseDescGrid skips the last five lookups and the message reports
    // that id.
    missingId: {
      id = R.id.ivCourseImageGrid;
      ImageView ivCourseImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImageGrid == null) {
        break missingId;
      }

      id = R.id.llPriceGrid;
      LinearLayout llPriceGrid = ViewBindings.findChildViewById(rootView, id);
      if (llPriceGrid == null) {
        break missingId;
      }

      id = R.id.tvCourseDescGrid;
      TextView tvCourseDescGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDescGrid == null) {
        break missingId;
      }

      id = R.id.tvCourseOriginalPriceGrid;
      TextView tvCourseOriginalPriceGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseOriginalPriceGrid == null) {
        break missingId;
      }

      id = R.id.tvCoursePriceGrid;
      TextView tvCoursePriceGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePriceGrid == null) {
        break missingId;
      }

      id = R.id.tvCourseStatusGrid;
      TextView tvCourseStatusGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatusGrid == null) {
        break missingId;
      }

      id = R.id.tvCourseTitleGrid;
      TextView tvCourseTitleGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitleGrid == null) {
        break missingId;
      }

      id = R.id.tvPurchasedGrid;
      TextView tvPurchasedGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedGrid == null) {
        break missingId;
      }

      return new ItemCourseGridBinding((CardView) rootView, ivCourseImageGrid, llPriceGrid,
          tvCourseDescGrid, tvCourseOriginalPriceGrid, tvCoursePriceGrid, tvCourseStatusGrid,
          tvCourseTitleGrid, tvPurchasedGrid);
    }
    // Reached only through a break, because every successful path returns inside the labelled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
