/*
 * Binds the item_invalid_coupon layout, a CardView root holding an arrow image and six text views.
 * Each inflate overload inflates the layout and passes its root to bind. bind finds the seven
 * required children in a fixed order and builds the holder only if all of them exist. Otherwise it
 * names the first missing id in a NullPointerException. The root and the child views are kept in
 * final fields for the life of the binding.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.mall.R;

public final class ItemInvalidCouponBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as an AppCompatImageView, so the element with this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvSymbolAmount;

  @NonNull
  public final TextView tvSymbolDiscount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidPeriod;

  private ItemInvalidCouponBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull TextView tvDescription, @NonNull TextView tvDiscount,
      @NonNull TextView tvSymbolAmount, @NonNull TextView tvSymbolDiscount,
      @NonNull TextView tvTitle, @NonNull TextView tvValidPeriod) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
    this.tvSymbolAmount = tvSymbolAmount;
    this.tvSymbolDiscount = tvSymbolDiscount;
    this.tvTitle = tvTitle;
    this.tvValidPeriod = tvValidPeriod;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvalidCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvalidCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, while false leaves attachment to the
    // addView call below, which a null parent cannot serve.
    View root = inflater.inflate(R.layout.item_invalid_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvalidCouponBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress; if tvSymbolDiscount is missing, the first
    // four lookups succeed and the message names tvSymbolDiscount.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvSymbolAmount;
      TextView tvSymbolAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolAmount == null) {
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

      // Six TextView arguments follow each other, so their order must match the constructor's
      // parameters; a swap would compile and bind the wrong views.
      return new ItemInvalidCouponBinding((CardView) rootView, ivArrow, tvDescription, tvDiscount,
          tvSymbolAmount, tvSymbolDiscount, tvTitle, tvValidPeriod);
    }
    // Reached only by a break, since a complete set of views returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
