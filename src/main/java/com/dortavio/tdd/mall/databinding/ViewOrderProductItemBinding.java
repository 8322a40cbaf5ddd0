/*
 * Binds the product-item row of an order to typed final fields: a LinearLayout root with a gift
 * container and its text, a ShapeableImageView for the product image, and text for title, price
 * and original price. The inflate overloads create R.layout.view_order_product_item and pass it to
 * bind, which resolves six children by id and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.mall.R;

/**
 * 订单商品卡片绑定
 */
public final class ViewOrderProductItemBinding implements ViewBinding {
  /**
   * The root is a LinearLayout while flGift is a FrameLayout; bind casts the root view, so the
   * layout must keep a LinearLayout on top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flGift;

  @NonNull
  public final ShapeableImageView ivProduct;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  /**
   * Private; only bind calls it, after every child has been found.
   */
  private ViewOrderProductItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flGift,
      @NonNull ShapeableImageView ivProduct, @NonNull TextView tvGift,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.flGift = flGift;
    this.ivProduct = ivProduct;
    this.tvGift = tvGift;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the row itself is returned; with attachToParent true, parent must be
   * non-null for addView.
   */
  @NonNull
  public static ViewOrderProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because each lookup stops the chain on null, a layout lacking both flGift and tvPrice reports
   * only flGift.
   */
  @NonNull
  public static ViewOrderProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.flGift;
      FrameLayout flGift = ViewBindings.findChildViewById(rootView, id);
      if (flGift == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      // The lookup result is assigned to ShapeableImageView, so a view with this id of another
      // class fails with a ClassCastException here rather than being reported as missing.
      ShapeableImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ViewOrderProductItemBinding((LinearLayout) rootView, flGift, ivProduct, tvGift,
          tvOriginalPrice, tvPrice, tvProductTitle);
    }
    // Turns the numeric id into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
