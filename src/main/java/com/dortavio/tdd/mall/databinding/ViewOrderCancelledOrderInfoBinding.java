/*
 * Holds typed references to the views of the cancelled-order info card: a copy control, the
 * order-number, order-time and cancel-time rows with their text views, and a divider. Callers
 * either call inflate, which builds the layout and passes its root to bind, or hand an already
 * inflated view straight to bind. bind looks up eight children by id in a fixed order and either
 * builds the holder or throws on the first id it cannot find. The root LinearLayout also serves as
 * the card field, so getRoot and layoutOrderCancelledOrderInfoCard return the same view.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.mall.R;

/**
 * Every field is final and is set once in the private constructor, so an instance can only come
 * from bind after all its lookups have succeeded.
 */
public final class ViewOrderCancelledOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOrderCancelledCopy;

  @NonNull
  public final LinearLayout layoutOrderCancelledCancelTime;

  @NonNull
  public final LinearLayout layoutOrderCancelledOrderInfoCard;

  @NonNull
  public final LinearLayout layoutOrderCancelledOrderNumber;

  @NonNull
  public final LinearLayout layoutOrderCancelledOrderTime;

  @NonNull
  public final TextView tvOrderCancelledCancelTime;

  @NonNull
  public final TextView tvOrderCancelledOrderNumber;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvOrderCancelledOrderNumberDivider;

  @NonNull
  public final TextView tvOrderCancelledOrderTime;

  /**
   * Private, so every instance goes through bind's null checks; the constructor itself stores its
   * arguments without checking them.
   */
  private ViewOrderCancelledOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOrderCancelledCopy, @NonNull LinearLayout layoutOrderCancelledCancelTime,
      @NonNull LinearLayout layoutOrderCancelledOrderInfoCard,
      @NonNull LinearLayout layoutOrderCancelledOrderNumber,
      @NonNull LinearLayout layoutOrderCancelledOrderTime,
      @NonNull TextView tvOrderCancelledCancelTime, @NonNull TextView tvOrderCancelledOrderNumber,
      @NonNull View tvOrderCancelledOrderNumberDivider,
      @NonNull TextView tvOrderCancelledOrderTime) {
    this.rootView = rootView;
    this.btnOrderCancelledCopy = btnOrderCancelledCopy;
    this.layoutOrderCancelledCancelTime = layoutOrderCancelledCancelTime;
    this.layoutOrderCancelledOrderInfoCard = layoutOrderCancelledOrderInfoCard;
    this.layoutOrderCancelledOrderNumber = layoutOrderCancelledOrderNumber;
    this.layoutOrderCancelledOrderTime = layoutOrderCancelledOrderTime;
    this.tvOrderCancelledCancelTime = tvOrderCancelledCancelTime;
    this.tvOrderCancelledOrderNumber = tvOrderCancelledOrderNumber;
    this.tvOrderCancelledOrderNumberDivider = tvOrderCancelledOrderNumberDivider;
    this.tvOrderCancelledOrderTime = tvOrderCancelledOrderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderCancelledOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderCancelledOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here: the parent only supplies layout params, and the root is
    // added below instead, because inflating with attach set to true would return the parent
    // rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.view_order_cancelled_order_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderCancelledOrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // The block ends in a return, so the throw after it is reached only through a break, with id
    // left at the lookup that failed. For example, if the copy control is found but the
    // cancel-time row is not, id is R.id.layoutOrderCancelledCancelTime and no later id is
    // checked.
    missingId: {
      id = R.id.btnOrderCancelledCopy;
      // The lookup searches below rootView, and its result is cast to the declared type, so a view
      // with this id but of another class fails with ClassCastException rather than the
      // missing-view error.
      TextView btnOrderCancelledCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderCancelledCopy == null) {
        break missingId;
      }

      id = R.id.layoutOrderCancelledCancelTime;
      LinearLayout layoutOrderCancelledCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCancelledCancelTime == null) {
        break missingId;
      }

      // The card is the root itself, so there is no lookup and id keeps its last value; a root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout layoutOrderCancelledOrderInfoCard = (LinearLayout) rootView;

      id = R.id.layoutOrderCancelledOrderNumber;
      LinearLayout layoutOrderCancelledOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCancelledOrderNumber == null) {
        break missingId;
      }

      id = R.id.layoutOrderCancelledOrderTime;
      LinearLayout layoutOrderCancelledOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCancelledOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderCancelledCancelTime;
      TextView tvOrderCancelledCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelledCancelTime == null) {
        break missingId;
      }

      id = R.id.tvOrderCancelledOrderNumber;
      TextView tvOrderCancelledOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelledOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderCancelledOrderNumberDivider;
      View tvOrderCancelledOrderNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelledOrderNumberDivider == null) {
        break missingId;
      }

      id = R.id.tvOrderCancelledOrderTime;
      TextView tvOrderCancelledOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelledOrderTime == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root field and the card field hold the
      // same object.
      return new ViewOrderCancelledOrderInfoBinding((LinearLayout) rootView,
          btnOrderCancelledCopy, layoutOrderCancelledCancelTime, layoutOrderCancelledOrderInfoCard,
          layoutOrderCancelledOrderNumber, layoutOrderCancelledOrderTime,
          tvOrderCancelledCancelTime, tvOrderCancelledOrderNumber,
          tvOrderCancelledOrderNumberDivider, tvOrderCancelledOrderTime);
    }
    // getResourceName converts the numeric id into its qualified resource name so that the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch by type must
    // catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
