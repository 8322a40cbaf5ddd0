/*
 * Wraps the inflated daily limit overlay, whose root is a FrameLayout that also serves as
 * kidsDailyLimitOverlayRoot, and exposes its required child views as typed final fields. The
 * inflate overloads build the tree and pass its root to bind. bind looks up each child by id,
 * throws at the first one absent, and builds the binding only when all are found.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class LayoutKidsDailyLimitOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDailyLimitTomorrow;

  @NonNull
  public final LinearLayout kidsDailyLimitContent;

  /**
   * Not a separate child: bind stores the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final FrameLayout kidsDailyLimitOverlayRoot;

  @NonNull
  public final TextView tvDailyLimitRemain;

  @NonNull
  public final TextView tvDailyLimitTitle;

  private LayoutKidsDailyLimitOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDailyLimitTomorrow, @NonNull LinearLayout kidsDailyLimitContent,
      @NonNull FrameLayout kidsDailyLimitOverlayRoot, @NonNull TextView tvDailyLimitRemain,
      @NonNull TextView tvDailyLimitTitle) {
    this.rootView = rootView;
    this.btnDailyLimitTomorrow = btnDailyLimitTomorrow;
    this.kidsDailyLimitContent = kidsDailyLimitContent;
    this.kidsDailyLimitOverlayRoot = kidsDailyLimitOverlayRoot;
    this.tvDailyLimitRemain = tvDailyLimitRemain;
    this.tvDailyLimitTitle = tvDailyLimitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKidsDailyLimitOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKidsDailyLimitOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root, and attaches below only on
    // request. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_kids_daily_limit_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKidsDailyLimitOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // id always holds the id being tried, so the error names the first missing child in field-name
    // order. With both kidsDailyLimitContent and tvDailyLimitTitle absent, it would name
    // kidsDailyLimitContent.
    missingId: {
      id = R.id.btnDailyLimitTomorrow;
      TextView btnDailyLimitTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyLimitTomorrow == null) {
        break missingId;
      }

      id = R.id.kidsDailyLimitContent;
      LinearLayout kidsDailyLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (kidsDailyLimitContent == null) {
        break missingId;
      }

      // Uses the root directly with no lookup and no null check. If the root is not a FrameLayout,
      // this cast throws ClassCastException.
      FrameLayout kidsDailyLimitOverlayRoot = (FrameLayout) rootView;

      id = R.id.tvDailyLimitRemain;
      TextView tvDailyLimitRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLimitRemain == null) {
        break missingId;
      }

      id = R.id.tvDailyLimitTitle;
      TextView tvDailyLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLimitTitle == null) {
        break missingId;
      }

      // rootView reaches the constructor twice: as the private root and, through
      // kidsDailyLimitOverlayRoot, as a public field.
      return new LayoutKidsDailyLimitOverlayBinding((FrameLayout) rootView, btnDailyLimitTomorrow,
          kidsDailyLimitContent, kidsDailyLimitOverlayRoot, tvDailyLimitRemain, tvDailyLimitTitle);
    }
    // Reached only through a break. Turns the failing id into its resource name and throws rather
    // than return a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
