/*
 * Gives typed access to the views of the mall search header layout, whose root is a FrameLayout.
 * The inflate overloads build the tree and delegate to bind. bind looks up six children by ID,
 * stops and throws at the first one that is absent, and reuses the root itself as headerContainer.
 * The finished binding holds final references to the views found at bind time.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.mall.R;

public final class LayoutMallSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearchInput;

  /**
   * The same object as the root; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView ivClearIcon;

  @NonNull
  public final ImageView ivHeaderBackground;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final CardView searchBoxContainer;

  private LayoutMallSearchHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull EditText etSearchInput, @NonNull FrameLayout headerContainer,
      @NonNull ImageView ivClearIcon, @NonNull ImageView ivHeaderBackground,
      @NonNull ImageView ivSearchIcon, @NonNull CardView searchBoxContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearchInput = etSearchInput;
    this.headerContainer = headerContainer;
    this.ivClearIcon = ivClearIcon;
    this.ivHeaderBackground = ivHeaderBackground;
    this.ivSearchIcon = ivSearchIcon;
    this.searchBoxContainer = searchBoxContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters; attaching here would make the inflater
    // return the parent rather than the header's FrameLayout.
    View root = inflater.inflate(R.layout.layout_mall_search_header, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallSearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etSearchInput;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the etSearchInput ID; a root that is not a
      // FrameLayout throws ClassCastException instead of the missing-view error.
      FrameLayout headerContainer = (FrameLayout) rootView;

      id = R.id.ivClearIcon;
      ImageView ivClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearIcon == null) {
        break missingId;
      }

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

      // The root is cast a second time here, so rootView and headerContainer end up as the same
      // object.
      return new LayoutMallSearchHeaderBinding((FrameLayout) rootView, btnBack, etSearchInput,
          headerContainer, ivClearIcon, ivHeaderBackground, ivSearchIcon, searchBoxContainer);
    }
    // Reached only through a break; id names the failed lookup, for example the ivClearIcon ID
    // when that icon is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
