/*
 * Binds the custom date picker layout: a LinearLayout root holding six WheelViews (year, month,
 * day, hour, min and second), a nested LinearLayout, a title TextView and a DualButtonView. The
 * inflate overloads feed bind, which resolves all nine children by id before calling the private
 * constructor, so no partly filled binding can exist. Any absent child raises a
 * NullPointerException carrying that child's resource name.
 */
package com.dortavio.tdd.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.dortavio.tdd.account.R;
import com.dortavio.tdd.core.view.custom.DualButtonView;

public final class LayoutCustomDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final DualButtonView dualButtonView;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  /**
   * A LinearLayout found by id like the other children; ViewBindings.findChildViewById searches
   * the root's children, so this must sit below the root rather than be the root.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView year;

  private LayoutCustomDatePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull DualButtonView dualButtonView, @NonNull WheelView hour, @NonNull WheelView min,
      @NonNull WheelView month, @NonNull WheelView second, @NonNull LinearLayout timepicker,
      @NonNull TextView tvTitle, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.dualButtonView = dualButtonView;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.tvTitle = tvTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root carries no layout params from a container and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the picker's root itself, not parent. Adding it
    // afterwards gives the same attachment, but it throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.layout_custom_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDatePickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one can be named in the error below.
    int id;
    // Lookups run in the order written, day first and year last, and each null breaks out with id
    // still naming that child. For example, a layout missing both hour and year reports hour.
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dualButtonView;
      DualButtonView dualButtonView = ViewBindings.findChildViewById(rootView, id);
      if (dualButtonView == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The cast throws ClassCastException if the
      // bound view is not a LinearLayout.
      return new LayoutCustomDatePickerBinding((LinearLayout) rootView, day, dualButtonView, hour,
          min, month, second, timepicker, tvTitle, year);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so the
    // exception says which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
