/*
 * Holds typed references to the nine child views of the item_coupon card, eight TextViews and one
 * ImageView, under a LinearLayout root. inflate builds the tree, and bind resolves each ID in
 * declaration order. A binding is returned only when all nine views are present; otherwise bind
 * throws with the name of the first missing one, and callers never see a partly filled binding.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.mall.R;

/**
 * View binding for one usable coupon card.
 */
public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSymbolAmount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvSymbolDiscount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidPeriod;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDescription;

  /**
   * The only ImageView here; if the layout turns it into another widget, the typed assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as TextView, so the widget that carries btnUse in the layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnUse;

  private ItemCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSymbolAmount,
      @NonNull TextView tvDiscount,
      @NonNull TextView tvSymbolDiscount,
      @NonNull TextView tvTitle,
      @NonNull TextView tvValidPeriod,
      @NonNull TextView tvCountdown,
      @NonNull TextView tvDescription,
      @NonNull ImageView ivArrow,
      @NonNull TextView btnUse) {
    this.rootView = rootView;
    this.tvSymbolAmount = tvSymbolAmount;
    this.tvDiscount = tvDiscount;
    this.tvSymbolDiscount = tvSymbolDiscount;
    this.tvTitle = tvTitle;
    this.tvValidPeriod = tvValidPeriod;
    this.tvCountdown = tvCountdown;
    this.tvDescription = tvDescription;
    this.ivArrow = ivArrow;
    this.btnUse = btnUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters, then attaches the card
    // itself when asked; attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; with tvSymbolAmount through
      // tvValidPeriod found but tvCountdown absent, id is R.id.tvCountdown and the later views are
      // never looked up.
      id = R.id.tvSymbolAmount;
      TextView tvSymbolAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvSymbolDiscount;
      TextView tvSymbolDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolDiscount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValidPeriod;
      TextView tvValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidPeriod == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.btnUse;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order; several neighbouring
      // parameters share the TextView type, so a swapped pair would still compile and bind the
      // wrong views.
      return new ItemCouponBinding((LinearLayout) rootView, tvSymbolAmount, tvDiscount, tvSymbolDiscount, tvTitle, tvValidPeriod, tvCountdown, tvDescription, ivArrow, btnUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
