/*
 * Binds layout activity_mall_search to a FrameLayout root, five direct views and one nested
 * binding for the included search header. The inflate overloads build the tree, attach it to a
 * parent only on request and hand the root to bind. bind checks the ids in a fixed order, wraps
 * the header view with LayoutMallSearchHeaderBinding.bind, and constructs an instance only when
 * every lookup succeeded. The first missing id makes bind throw NullPointerException naming it.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dortavio.tdd.mall.R;

public final class ActivityMallSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxHotSearch;

  @NonNull
  public final FrameLayout layoutContentContainer;

  @NonNull
  public final LinearLayout layoutHotSearchContainer;

  @NonNull
  public final RecyclerView rvSearchResult;

  /**
   * Unlike the other fields this holds a binding, not a View, so the header's own views are
   * reached through this object's fields.
   */
  @NonNull
  public final LayoutMallSearchHeaderBinding searchHeader;

  @NonNull
  public final TextView tvHotSearchTitle;

  private ActivityMallSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout flexboxHotSearch, @NonNull FrameLayout layoutContentContainer,
      @NonNull LinearLayout layoutHotSearchContainer, @NonNull RecyclerView rvSearchResult,
      @NonNull LayoutMallSearchHeaderBinding searchHeader, @NonNull TextView tvHotSearchTitle) {
    this.rootView = rootView;
    this.flexboxHotSearch = flexboxHotSearch;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutHotSearchContainer = layoutHotSearchContainer;
    this.rvSearchResult = rvSearchResult;
    this.searchHeader = searchHeader;
    this.tvHotSearchTitle = tvHotSearchTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind expects; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mall_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets the reported id: with flexboxHotSearch found and layoutContentContainer
      // missing, id is left at R.id.layoutContentContainer.
      id = R.id.flexboxHotSearch;
      FlexboxLayout flexboxHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (flexboxHotSearch == null) {
        break missingId;
      }

      id = R.id.layoutContentContainer;
      FrameLayout layoutContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = R.id.layoutHotSearchContainer;
      LinearLayout layoutHotSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotSearchContainer == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.searchHeader;
      // Fetched as a plain View because only its existence is checked here; its typed children are
      // resolved by the nested bind call below.
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Runs before the tvHotSearchTitle lookup, so LayoutMallSearchHeaderBinding.bind is called
      // even when that later view turns out to be missing.
      LayoutMallSearchHeaderBinding binding_searchHeader = LayoutMallSearchHeaderBinding.bind(searchHeader);

      id = R.id.tvHotSearchTitle;
      TextView tvHotSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearchTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw header view, into the constructor; rootView must be
      // a FrameLayout or this cast throws ClassCastException.
      return new ActivityMallSearchBinding((FrameLayout) rootView, flexboxHotSearch,
          layoutContentContainer, layoutHotSearchContainer, rvSearchResult, binding_searchHeader,
          tvHotSearchTitle);
    }
    // id still holds the last value set, so the message names the failed lookup, such as
    // <package>:id/tvHotSearchTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
