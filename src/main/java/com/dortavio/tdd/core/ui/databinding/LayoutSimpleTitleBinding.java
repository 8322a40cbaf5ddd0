/*
 * Wraps the title bar layout, a RelativeLayout holding a back icon, a title text and a right-hand
 * text button, in typed fields. Both inflate overloads create the layout and pass it to bind. bind
 * looks up each child by id and builds the holder, or throws naming the first id it could not
 * find.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.ui.R;

public final class LayoutSimpleTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSimpleBack;

  /**
   * This field is the same object that getRoot returns, because the bar is the layout's top view
   * rather than one of its children.
   */
  @NonNull
  public final RelativeLayout simpleTitleBar;

  @NonNull
  public final TextView tvSimpleRightButton;

  @NonNull
  public final TextView tvSimpleTitle;

  private LayoutSimpleTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSimpleBack,
      @NonNull RelativeLayout simpleTitleBar, @NonNull TextView tvSimpleRightButton,
      @NonNull TextView tvSimpleTitle) {
    this.rootView = rootView;
    this.ivSimpleBack = ivSimpleBack;
    this.simpleTitleBar = simpleTitleBar;
    this.tvSimpleRightButton = tvSimpleRightButton;
    this.tvSimpleTitle = tvSimpleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so parent only supplies layout parameters,
    // and the view joins parent only through addView below. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_simple_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleTitleBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found. The order is back icon, right button, then title, so if all three are absent the
      // message names ivSimpleBack.
      id = R.id.ivSimpleBack;
      ImageView ivSimpleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleBack == null) {
        break missingId;
      }

      // The bar needs no lookup because it is the root itself. This cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout simpleTitleBar = (RelativeLayout) rootView;

      id = R.id.tvSimpleRightButton;
      TextView tvSimpleRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleRightButton == null) {
        break missingId;
      }

      id = R.id.tvSimpleTitle;
      TextView tvSimpleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleTitle == null) {
        break missingId;
      }

      return new LayoutSimpleTitleBinding((RelativeLayout) rootView, ivSimpleBack, simpleTitleBar,
          tvSimpleRightButton, tvSimpleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
