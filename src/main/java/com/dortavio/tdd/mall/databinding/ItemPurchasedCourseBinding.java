/*
 * Holds typed references to the purchased course row's views: one ImageView and four TextViews
 * under a LinearLayout root. Both inflate methods end in bind, which can also take a row that is
 * already inflated. bind finds each child by ID in a fixed order and throws, naming the first ID
 * it cannot find, so an instance always holds all five views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.mall.R;

/**
 * View binding for one purchased course row.
 */
public final class ItemPurchasedCourseBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, the ViewBinding accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView btnStudyService;

  private ItemPurchasedCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourse,
      @NonNull TextView tvCourseTitle,
      @NonNull TextView tvCourseDesc,
      @NonNull TextView tvExpiredTime,
      @NonNull TextView btnStudyService) {
    this.rootView = rootView;
    this.ivCourse = ivCourse;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCourseDesc = tvCourseDesc;
    this.tvExpiredTime = tvExpiredTime;
    this.btnStudyService = btnStudyService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasedCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasedCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams for the parent's type but returns the row root
    // itself, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_purchased_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasedCourseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found and
    // skips the later lookups; e.g. a missing tvCourseDesc stops before tvExpiredTime is searched.
    missingId: {
      id = R.id.ivCourse;
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvCourseDesc;
      TextView tvCourseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDesc == null) {
        break missingId;
      }

      id = R.id.tvExpiredTime;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.btnStudyService;
      TextView btnStudyService = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyService == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemPurchasedCourseBinding((LinearLayout) rootView, ivCourse, tvCourseTitle, tvCourseDesc, tvExpiredTime, btnStudyService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
