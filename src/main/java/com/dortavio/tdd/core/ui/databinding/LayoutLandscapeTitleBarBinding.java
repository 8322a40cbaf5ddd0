/*
 * Gives typed access to the layout_landscape_title_bar layout: a RelativeLayout root with
 * ImageViews for back and right-side icons, a FrameLayout, a LinearLayout and two TextViews. bind
 * looks up each child in a fixed order and either builds the holder or throws an exception naming
 * the first missing id. rlBar is not looked up but taken from the root itself, so rootView and
 * rlBar always hold the same RelativeLayout.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.ui.R;

/**
 * LayoutLandscapeTitleBarBinding
 *
 * @Description: layout_landscape_title_bar视图绑定类
 * 用于访问 layout_landscape_title_bar.xml 中的UI组件
 */
public final class LayoutLandscapeTitleBarBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the layout; the same object is also stored in rlBar.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flRightContent;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llRightButton;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvRightButtonText;

  @NonNull
  public final TextView tvTitle;

  private LayoutLandscapeTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout flRightContent,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivRightIcon,
      @NonNull LinearLayout llRightButton, @NonNull RelativeLayout rlBar,
      @NonNull TextView tvRightButtonText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flRightContent = flRightContent;
    this.ivRightArrow = ivRightArrow;
    this.ivRightIcon = ivRightIcon;
    this.llRightButton = llRightButton;
    this.rlBar = rlBar;
    this.tvRightButtonText = tvRightButtonText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandscapeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_landscape_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the exception names the earliest missing view
    // in this order. For example, if flRightContent and tvTitle are both absent, flRightContent is
    // reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.flRightContent;
      FrameLayout flRightContent = ViewBindings.findChildViewById(rootView, id);
      if (flRightContent == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.llRightButton;
      LinearLayout llRightButton = ViewBindings.findChildViewById(rootView, id);
      if (llRightButton == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById looks only beneath the root, so the root is taken by
      // casting instead. This cast sits between lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException before tvRightButtonText and tvTitle are checked, and
      // id is left unchanged.
      RelativeLayout rlBar = (RelativeLayout) rootView;

      id = R.id.tvRightButtonText;
      TextView tvRightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButtonText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as rlBar.
      return new LayoutLandscapeTitleBarBinding((RelativeLayout) rootView, btnBack, flRightContent,
          ivRightArrow, ivRightIcon, llRightButton, rlBar, tvRightButtonText, tvTitle);
    }
    // The failed id is resolved to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
