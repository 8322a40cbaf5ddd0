/*
 * Holds typed references to the activity_customer_service layout: two cards, a RecyclerView and a
 * title bar. The inflate overloads build the view tree and delegate to bind. bind is also the
 * entry point for a tree that already exists. It checks the four children one by one in a fixed
 * order and throws on the first that is absent, so every binding that is returned has all fields
 * filled.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.profile.R;

/**
 * Activity客服
 */
public final class ActivityCustomerServiceBinding implements ViewBinding {
  /**
   * Top of the layout tree, cast to LinearLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardContactService;

  @NonNull
  public final CardView cardFeedback;

  @NonNull
  public final RecyclerView recyclerViewFAQ;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  /**
   * Private, so a binding can only be created through bind, once all four views have been found.
   */
  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardContactService, @NonNull CardView cardFeedback,
      @NonNull RecyclerView recyclerViewFAQ, @NonNull SimpleTitleBarView simpleTitleBarView) {
    this.rootView = rootView;
    this.cardContactService = cardContactService;
    this.cardFeedback = cardFeedback;
    this.recyclerViewFAQ = recyclerViewFAQ;
    this.simpleTitleBarView = simpleTitleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that root is the layout's root view, which bind needs; attaching
    // is done separately just below.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardContactService;
      CardView cardContactService = ViewBindings.findChildViewById(rootView, id);
      if (cardContactService == null) {
        break missingId;
      }

      id = R.id.cardFeedback;
      CardView cardFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedback == null) {
        break missingId;
      }

      id = R.id.recyclerViewFAQ;
      RecyclerView recyclerViewFAQ = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFAQ == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityCustomerServiceBinding((LinearLayout) rootView, cardContactService,
          cardFeedback, recyclerViewFAQ, simpleTitleBarView);
    }
    // id names the first view whose lookup failed. If only recyclerViewFAQ is absent, the two card
    // lookups succeed first, and the message then reports recyclerViewFAQ by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
