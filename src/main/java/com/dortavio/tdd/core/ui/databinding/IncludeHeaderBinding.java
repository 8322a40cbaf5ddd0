/*
 * Holds typed references to the parts of the include_header layout: four ImageViews, an EditText,
 * a CardView, two TextViews and the FrameLayout root. bind looks the children up in a fixed order.
 * It either builds the holder with every reference set or throws an exception naming the first id
 * it could not find. headerContainer is not looked up but taken from the root itself, so rootView
 * and headerContainer always refer to the same FrameLayout object. All references are final and
 * set once in the private constructor.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.ui.R;

/**
 * IncludeHeaderBinding
 *
 * @Description: include_header视图绑定类
 * 用于访问 include_header.xml 中的UI组件
 */
public final class IncludeHeaderBinding implements ViewBinding {
  /**
   * The layout's top-level FrameLayout, which is also the object stored in headerContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final EditText etSearchInput;

  /**
   * Same object as rootView. It is filled by casting the root in bind, not by a child lookup.
   */
  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView ivHeaderBackground;

  @NonNull
  public final ImageView ivSearchIcon;

  /**
   * A CardView from androidx, which bind also requires; if it is missing, bind throws before any
   * holder exists.
   */
  @NonNull
  public final CardView searchBoxContainer;

  @NonNull
  public final TextView tvHeaderCenterTitle;

  @NonNull
  public final TextView tvHeaderTitle;

  private IncludeHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnRight, @NonNull EditText etSearchInput,
      @NonNull FrameLayout headerContainer, @NonNull ImageView ivHeaderBackground,
      @NonNull ImageView ivSearchIcon, @NonNull CardView searchBoxContainer,
      @NonNull TextView tvHeaderCenterTitle, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.etSearchInput = etSearchInput;
    this.headerContainer = headerContainer;
    this.ivHeaderBackground = ivHeaderBackground;
    this.ivSearchIcon = ivSearchIcon;
    this.searchBoxContainer = searchBoxContainer;
    this.tvHeaderCenterTitle = tvHeaderCenterTitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView below does that, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.include_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block reports the earliest missing view in this
    // order. For example, if btnBack and tvHeaderTitle are both absent, the message names btnBack.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.etSearchInput;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the root, so the root is taken here
      // by casting rather than by a lookup. This cast runs before the later lookups. A root that
      // is not a FrameLayout therefore throws ClassCastException before ivHeaderBackground or any
      // later view is checked, and id is left unchanged.
      FrameLayout headerContainer = (FrameLayout) rootView;

      id = R.id.ivHeaderBackground;
      ImageView ivHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBackground == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.searchBoxContainer;
      CardView searchBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxContainer == null) {
        break missingId;
      }

      id = R.id.tvHeaderCenterTitle;
      TextView tvHeaderCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as headerContainer.
      return new IncludeHeaderBinding((FrameLayout) rootView, btnBack, btnRight, etSearchInput,
          headerContainer, ivHeaderBackground, ivSearchIcon, searchBoxContainer, tvHeaderCenterTitle,
          tvHeaderTitle);
    }
    // The missing id's resource name goes into the message, so the failure names the view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
