/*
 * Holds typed references to the views of the completed-order info card: a copy control, rows for
 * order number, order time, payment method, payment time and after-sale valid period, their text
 * views, and a divider. inflate creates the layout and forwards its root to bind, and callers
 * holding an existing view can call bind directly. bind makes twelve id lookups in a fixed order
 * and throws on the first one that is missing. The root LinearLayout is reused as the card field,
 * so getRoot and layoutOrderCompletedOrderInfoCard refer to one view.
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
 * All fields are final and assigned once by the private constructor, so a bound instance always
 * references the same views for its lifetime.
 */
public final class ViewOrderCompletedOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the copy control must be a TextView or a subclass of it in the
   * layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnOrderCompletedCopy;

  @NonNull
  public final LinearLayout layoutOrderCompletedAfterSaleValidPeriod;

  @NonNull
  public final LinearLayout layoutOrderCompletedOrderInfoCard;

  @NonNull
  public final LinearLayout layoutOrderCompletedOrderNumber;

  @NonNull
  public final LinearLayout layoutOrderCompletedOrderTime;

  @NonNull
  public final LinearLayout layoutOrderCompletedPaymentMethod;

  @NonNull
  public final LinearLayout layoutOrderCompletedPaymentTime;

  @NonNull
  public final TextView tvOrderCompletedAfterSaleValidPeriod;

  @NonNull
  public final TextView tvOrderCompletedOrderNumber;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View tvOrderCompletedOrderNumberDivider;

  @NonNull
  public final TextView tvOrderCompletedOrderTime;

  @NonNull
  public final TextView tvOrderCompletedPaymentMethod;

  @NonNull
  public final TextView tvOrderCompletedPaymentTime;

  /**
   * Private, so instances come only from bind; the constructor performs no checks and relies on
   * bind having rejected every null.
   */
  private ViewOrderCompletedOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOrderCompletedCopy,
      @NonNull LinearLayout layoutOrderCompletedAfterSaleValidPeriod,
      @NonNull LinearLayout layoutOrderCompletedOrderInfoCard,
      @NonNull LinearLayout layoutOrderCompletedOrderNumber,
      @NonNull LinearLayout layoutOrderCompletedOrderTime,
      @NonNull LinearLayout layoutOrderCompletedPaymentMethod,
      @NonNull LinearLayout layoutOrderCompletedPaymentTime,
      @NonNull TextView tvOrderCompletedAfterSaleValidPeriod,
      @NonNull TextView tvOrderCompletedOrderNumber,
      @NonNull View tvOrderCompletedOrderNumberDivider,
      @NonNull TextView tvOrderCompletedOrderTime,
      @NonNull TextView tvOrderCompletedPaymentMethod,
      @NonNull TextView tvOrderCompletedPaymentTime) {
    // The assignment order follows the parameter order, which is alphabetical by field name except
    // that rootView comes first; a new view must be inserted in the same place in the parameter
    // list, in this list and in bind's constructor call.
    this.rootView = rootView;
    this.btnOrderCompletedCopy = btnOrderCompletedCopy;
    this.layoutOrderCompletedAfterSaleValidPeriod = layoutOrderCompletedAfterSaleValidPeriod;
    this.layoutOrderCompletedOrderInfoCard = layoutOrderCompletedOrderInfoCard;
    this.layoutOrderCompletedOrderNumber = layoutOrderCompletedOrderNumber;
    this.layoutOrderCompletedOrderTime = layoutOrderCompletedOrderTime;
    this.layoutOrderCompletedPaymentMethod = layoutOrderCompletedPaymentMethod;
    this.layoutOrderCompletedPaymentTime = layoutOrderCompletedPaymentTime;
    this.tvOrderCompletedAfterSaleValidPeriod = tvOrderCompletedAfterSaleValidPeriod;
    this.tvOrderCompletedOrderNumber = tvOrderCompletedOrderNumber;
    this.tvOrderCompletedOrderNumberDivider = tvOrderCompletedOrderNumberDivider;
    this.tvOrderCompletedOrderTime = tvOrderCompletedOrderTime;
    this.tvOrderCompletedPaymentMethod = tvOrderCompletedPaymentMethod;
    this.tvOrderCompletedPaymentTime = tvOrderCompletedPaymentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderCompletedOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params come from a container and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderCompletedOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; the parent, when given, supplies only layout params.
    View root = inflater.inflate(R.layout.view_order_completed_order_info, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps bind working on the new root; a null parent with
      // attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderCompletedOrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Each lookup either succeeds or breaks out of this block; because the block ends in a return,
    // only a break reaches the throw below. For example, if the first five layouts are found but
    // the payment-time row is not, id holds R.id.layoutOrderCompletedPaymentTime when the loop of
    // checks stops, and the six text-view and divider lookups after it never run.
    missingId: {
      id = R.id.btnOrderCompletedCopy;
      TextView btnOrderCompletedCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderCompletedCopy == null) {
        break missingId;
      }

      id = R.id.layoutOrderCompletedAfterSaleValidPeriod;
      // A view with this id whose class is not LinearLayout fails with ClassCastException at this
      // assignment rather than reporting as missing.
      LinearLayout layoutOrderCompletedAfterSaleValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCompletedAfterSaleValidPeriod == null) {
        break missingId;
      }

      // The card is the root view, so no id is set here; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      LinearLayout layoutOrderCompletedOrderInfoCard = (LinearLayout) rootView;

      id = R.id.layoutOrderCompletedOrderNumber;
      LinearLayout layoutOrderCompletedOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCompletedOrderNumber == null) {
        break missingId;
      }

      id = R.id.layoutOrderCompletedOrderTime;
      LinearLayout layoutOrderCompletedOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCompletedOrderTime == null) {
        break missingId;
      }

      id = R.id.layoutOrderCompletedPaymentMethod;
      LinearLayout layoutOrderCompletedPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCompletedPaymentMethod == null) {
        break missingId;
      }

      id = R.id.layoutOrderCompletedPaymentTime;
      LinearLayout layoutOrderCompletedPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderCompletedPaymentTime == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedAfterSaleValidPeriod;
      TextView tvOrderCompletedAfterSaleValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedAfterSaleValidPeriod == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedOrderNumber;
      TextView tvOrderCompletedOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedOrderNumberDivider;
      // The divider must still exist in the layout even though it is typed only as View; if it is
      // absent, bind fails like any other missing child.
      View tvOrderCompletedOrderNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedOrderNumberDivider == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedOrderTime;
      TextView tvOrderCompletedOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedPaymentMethod;
      TextView tvOrderCompletedPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvOrderCompletedPaymentTime;
      TextView tvOrderCompletedPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletedPaymentTime == null) {
        break missingId;
      }

      // rootView is passed both as the root field and, through the earlier cast, as the card
      // field.
      return new ViewOrderCompletedOrderInfoBinding((LinearLayout) rootView,
          btnOrderCompletedCopy, layoutOrderCompletedAfterSaleValidPeriod,
          layoutOrderCompletedOrderInfoCard, layoutOrderCompletedOrderNumber,
          layoutOrderCompletedOrderTime, layoutOrderCompletedPaymentMethod,
          layoutOrderCompletedPaymentTime, tvOrderCompletedAfterSaleValidPeriod,
          tvOrderCompletedOrderNumber, tvOrderCompletedOrderNumberDivider,
          tvOrderCompletedOrderTime, tvOrderCompletedPaymentMethod, tvOrderCompletedPaymentTime);
    }
    // The failed lookup's id is turned into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers that catch by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
