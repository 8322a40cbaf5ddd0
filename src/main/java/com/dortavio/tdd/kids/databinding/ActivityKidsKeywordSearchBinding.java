/*
 * Wraps the activity_kids_keyword_search layout, whose root must be a LinearLayout, giving typed
 * access to its eleven required child views. The inflate overloads inflate the layout and hand its
 * root to bind. bind resolves the ids in a fixed order, then either builds the binding or throws,
 * naming the first id that is absent. No state is kept beyond the view references themselves.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dortavio.tdd.kids.R;

public final class ActivityKidsKeywordSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and non-null on any built instance, because bind constructs the
   * binding only after every lookup has succeeded.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final FlexboxLayout flexboxHistory;

  @NonNull
  public final ImageView ivClearIcon;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final CardView searchBoxContainer;

  @NonNull
  public final TextView tvEmptyTip;

  /**
   * Private so the only way in is bind, which has already checked each argument for null.
   */
  private ActivityKidsKeywordSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull EditText etSearchInput,
      @NonNull FlexboxLayout flexboxHistory, @NonNull ImageView ivClearIcon,
      @NonNull ImageView ivEmptyIcon, @NonNull ImageView ivSearchIcon,
      @NonNull LinearLayout layoutEmptyState, @NonNull RelativeLayout rlBar,
      @NonNull RecyclerView rvSearchResult, @NonNull CardView searchBoxContainer,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearchInput = etSearchInput;
    this.flexboxHistory = flexboxHistory;
    this.ivClearIcon = ivClearIcon;
    this.ivEmptyIcon = ivEmptyIcon;
    this.ivSearchIcon = ivSearchIcon;
    this.layoutEmptyState = layoutEmptyState;
    this.rlBar = rlBar;
    this.rvSearchResult = rvSearchResult;
    this.searchBoxContainer = searchBoxContainer;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKidsKeywordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKidsKeywordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; passing false keeps the returned view the
    // layout's own root, which bind needs, while addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_kids_keyword_search, parent, false);
    // A true flag with a null parent fails at addView, so the parent must be supplied whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKidsKeywordSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; if
    // etSearchInput is absent, btnBack was already resolved, the remaining nine lookups are
    // skipped and the message names etSearchInput.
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

      id = R.id.flexboxHistory;
      FlexboxLayout flexboxHistory = ViewBindings.findChildViewById(rootView, id);
      if (flexboxHistory == null) {
        break missingId;
      }

      id = R.id.ivClearIcon;
      ImageView ivClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearIcon == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.layoutEmptyState;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.rlBar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.searchBoxContainer;
      CardView searchBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxContainer == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; arguments follow the constructor's
      // parameter order, and several share a type, so a swapped pair would still compile.
      return new ActivityKidsKeywordSearchBinding((LinearLayout) rootView, btnBack, etSearchInput,
          flexboxHistory, ivClearIcon, ivEmptyIcon, ivSearchIcon, layoutEmptyState, rlBar,
          rvSearchResult, searchBoxContainer, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null; getResourceName above turns the numeric id into
    // a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
