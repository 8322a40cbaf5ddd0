/*
 * Binds the item_order_cancelled layout, a CardView root with a primary action view, a product
 * image and five text views. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up seven children by id in order. The cardView field is not looked up: it is the root
 * itself, so cardView and getRoot() return the same object. The first missing child ends bind with
 * an exception that names its id.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.mall.R;

public final class ItemOrderCancelledBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a TextView, so the element with this id may be a TextView or a subclass such as
   * Button.
   */
  @NonNull
  public final TextView btnPrimary;

  /**
   * Needs no id in the layout, because bind takes it from the root instead of searching the
   * children.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView ivProductImage;

  @NonNull
  public final TextView tvGiftTag;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  private ItemOrderCancelledBinding(@NonNull CardView rootView, @NonNull TextView btnPrimary,
      @NonNull CardView cardView, @NonNull ShapeableImageView ivProductImage,
      @NonNull TextView tvGiftTag, @NonNull TextView tvOrderId, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPrice, @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.cardView = cardView;
    this.ivProductImage = ivProductImage;
    this.tvGiftTag = tvGiftTag;
    this.tvOrderId = tvOrderId;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCancelledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCancelledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by addView when requested; attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_order_cancelled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCancelledBinding bind(@NonNull View rootView) {
    int id;
    // btnPrimary is checked before the root is cast, so a missing btnPrimary reports its id, even
    // if the root is not a CardView.
    missingId: {
      id = R.id.btnPrimary;
      TextView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      // The root view itself is the cardView
      CardView cardView = (CardView) rootView;

      // From here on a failure names the child view, because the root cast above has already
      // passed or thrown ClassCastException.
      id = R.id.ivProductImage;
      ShapeableImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tvGiftTag;
      TextView tvGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTag == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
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

      // The root is cast again and passed alongside cardView, so both constructor arguments refer
      // to the same CardView instance.
      return new ItemOrderCancelledBinding((CardView) rootView, btnPrimary, cardView, ivProductImage,
          tvGiftTag, tvOrderId, tvOrderStatus, tvPrice, tvProductTitle);
    }
    // Only reached after a break, and id then names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
