/*
 * Binds the pending-payment order screen by inflating activity_order_pending_payment and exposing
 * its required children as final fields under a LinearLayout root. Both inflate overloads end in
 * bind. bind is the only caller of the private constructor, so every instance has passed all six
 * lookups. The order info and order price sections are wrapped in their own binding classes
 * through those classes' bind methods, so a view missing inside either section fails in that class
 * rather than here.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.CustomButtonView;
import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.mall.R;

public final class ActivityOrderPendingPaymentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding contract's View to
   * the layout's actual LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnCancelOrder;

  @NonNull
  public final CustomButtonView btnPayNow;

  /**
   * A nested binding rather than a plain View; its own fields reach the views inside the included
   * order info section.
   */
  @NonNull
  public final ViewPendingPaymentOrderInfoBinding pendingPaymentOrderInfoView;

  @NonNull
  public final ViewPendingPaymentOrderPriceBinding pendingPaymentOrderPriceView;

  @NonNull
  public final RecyclerView recyclerViewOrderProducts;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  private ActivityOrderPendingPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnCancelOrder, @NonNull CustomButtonView btnPayNow,
      @NonNull ViewPendingPaymentOrderInfoBinding pendingPaymentOrderInfoView,
      @NonNull ViewPendingPaymentOrderPriceBinding pendingPaymentOrderPriceView,
      @NonNull RecyclerView recyclerViewOrderProducts,
      @NonNull SimpleTitleBarView simpleTitleBarView) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnPayNow = btnPayNow;
    this.pendingPaymentOrderInfoView = pendingPaymentOrderInfoView;
    this.pendingPaymentOrderPriceView = pendingPaymentOrderPriceView;
    this.recyclerViewOrderProducts = recyclerViewOrderProducts;
    this.simpleTitleBarView = simpleTitleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPendingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPendingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new layout root instead of the parent;
    // parent still supplies layout parameters. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_order_pending_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPendingPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a lookup returns null and the block is
      // left, id still holds the missing view's ID; lookups run in this fixed order, so only the
      // first absent view is reported.
      id = R.id.btnCancelOrder;
      CustomButtonView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      CustomButtonView btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.pendingPaymentOrderInfoView;
      View pendingPaymentOrderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (pendingPaymentOrderInfoView == null) {
        break missingId;
      }
      // Binding the include here means a child missing inside that section throws from the nested
      // bind call, not from the check below.
      ViewPendingPaymentOrderInfoBinding binding_pendingPaymentOrderInfoView = ViewPendingPaymentOrderInfoBinding.bind(pendingPaymentOrderInfoView);

      id = R.id.pendingPaymentOrderPriceView;
      View pendingPaymentOrderPriceView = ViewBindings.findChildViewById(rootView, id);
      if (pendingPaymentOrderPriceView == null) {
        break missingId;
      }
      ViewPendingPaymentOrderPriceBinding binding_pendingPaymentOrderPriceView = ViewPendingPaymentOrderPriceBinding.bind(pendingPaymentOrderPriceView);

      id = R.id.recyclerViewOrderProducts;
      RecyclerView recyclerViewOrderProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderProducts == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOrderPendingPaymentBinding((LinearLayout) rootView, btnCancelOrder,
          btnPayNow, binding_pendingPaymentOrderInfoView, binding_pendingPaymentOrderPriceView,
          recyclerViewOrderProducts, simpleTitleBarView);
    }
    // Reached only through a break; the numeric ID is turned into its resource name, for example
    // one ending in id/btnPayNow, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
