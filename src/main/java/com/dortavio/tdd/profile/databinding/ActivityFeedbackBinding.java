/*
 * Holds typed references to the activity_feedback layout. The layout has a description field, a
 * container of four type text views, two RecyclerViews and a title bar. Both inflate overloads
 * build the tree and hand its root to bind. bind can also be given a tree built elsewhere. bind
 * looks up all nine children by id in a fixed order and throws on the first one missing. As a
 * result, a binding that is returned never holds a null view.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.profile.R;

/**
 * Activity意见反馈
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Top of the layout tree, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  /**
   * Exposed separately from the four tvType views, which bind looks up independently of it by
   * their own ids.
   */
  @NonNull
  public final LinearLayout llFeedbackTypes;

  @NonNull
  public final RecyclerView rvFeedbackHistory;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  @NonNull
  public final TextView tvTypeContent;

  @NonNull
  public final TextView tvTypeOther;

  @NonNull
  public final TextView tvTypePurchase;

  @NonNull
  public final TextView tvTypeUsage;

  /**
   * Private, so instances exist only after bind has found all nine views.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etDescription,
      @NonNull LinearLayout llFeedbackTypes, @NonNull RecyclerView rvFeedbackHistory,
      @NonNull RecyclerView rvImages, @NonNull SimpleTitleBarView simpleTitleBarView,
      @NonNull TextView tvTypeContent, @NonNull TextView tvTypeOther,
      @NonNull TextView tvTypePurchase, @NonNull TextView tvTypeUsage) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.llFeedbackTypes = llFeedbackTypes;
    this.rvFeedbackHistory = rvFeedbackHistory;
    this.rvImages = rvImages;
    this.simpleTitleBarView = simpleTitleBarView;
    this.tvTypeContent = tvTypeContent;
    this.tvTypeOther = tvTypeOther;
    this.tvTypePurchase = tvTypePurchase;
    this.tvTypeUsage = tvTypeUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that root is the layout's own root view; the parent,
    // if any, only shapes layout params.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etDescription;
      // ViewBindings.findChildViewById searches rootView's descendants, so a view with this id on
      // rootView itself would not count.
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.llFeedbackTypes;
      LinearLayout llFeedbackTypes = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackTypes == null) {
        break missingId;
      }

      id = R.id.rvFeedbackHistory;
      RecyclerView rvFeedbackHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackHistory == null) {
        break missingId;
      }

      // Checks run in field order. If both rvImages and tvTypeUsage are absent, the exit happens
      // here after three successful lookups, so only rvImages is reported.
      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      id = R.id.tvTypeContent;
      TextView tvTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeContent == null) {
        break missingId;
      }

      id = R.id.tvTypeOther;
      TextView tvTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOther == null) {
        break missingId;
      }

      id = R.id.tvTypePurchase;
      TextView tvTypePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePurchase == null) {
        break missingId;
      }

      id = R.id.tvTypeUsage;
      TextView tvTypeUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeUsage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ActivityFeedbackBinding((LinearLayout) rootView, etDescription, llFeedbackTypes,
          rvFeedbackHistory, rvImages, simpleTitleBarView, tvTypeContent, tvTypeOther,
          tvTypePurchase, tvTypeUsage);
    }
    // id holds the view whose lookup failed last, and getResourceName turns it into a readable
    // package, type and name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
