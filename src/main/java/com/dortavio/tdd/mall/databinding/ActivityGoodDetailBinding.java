/*
 * Wires the views of layout activity_good_detail to typed final fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree, adds it to a parent
 * when asked and hands the root to bind. bind looks up 26 ids under that root in a fixed order and
 * calls the private constructor only after every lookup succeeds, so an instance always has all
 * references set. The first id with no matching view stops the lookups, and bind throws a
 * NullPointerException naming that id.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.core.view.webview.EnhancedWebView;
import com.dortavio.tdd.mall.R;

/**
 * Instances hold only the root and the view references captured at bind time; nothing here reads
 * or changes the views afterwards, so setting text, visibility or listeners is left to code that
 * reads these fields.
 */
public final class ActivityGoodDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as a RelativeLayout; the field is private, so getRoot is the
   * only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, and none is null, because
   * bind leaves before construction when any lookup returns null.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivCouponCheck;

  @NonNull
  public final ShapeableImageView ivProductImage;

  @NonNull
  public final RelativeLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutCouponContent;

  @NonNull
  public final LinearLayout layoutItemUnavailable;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Declared as RelativeLayout, so the view with this id in the layout must be a RelativeLayout or
   * a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llCouponTip;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTopPrice;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvCouponLabel;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvDiscountAmountTip;

  @NonNull
  public final TextView tvItemUnavailableTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPriceAfterDiscount;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvPurchased;

  @NonNull
  public final TextView tvRightsValidity;

  @NonNull
  public final TextView tvToStudy;

  @NonNull
  public final EnhancedWebView webViewDetail;

  /**
   * Private and unchecked: it stores the references exactly as bind passes them and relies on bind
   * having already rejected nulls, so bind is the only way to build an instance.
   */
  private ActivityGoodDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPay,
      @NonNull ImageView ivCouponCheck, @NonNull ShapeableImageView ivProductImage,
      @NonNull RelativeLayout layoutBottomBar, @NonNull LinearLayout layoutCouponContent,
      @NonNull LinearLayout layoutItemUnavailable, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout llCouponTip, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llTopPrice, @NonNull NestedScrollView scrollView,
      @NonNull SimpleTitleBarView simpleTitleBarView, @NonNull TextView tvCouponInfo,
      @NonNull TextView tvCouponLabel, @NonNull TextView tvCouponName,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvDiscountAmount,
      @NonNull TextView tvDiscountAmountTip, @NonNull TextView tvItemUnavailableTitle,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPriceAfterDiscount,
      @NonNull TextView tvProductDesc, @NonNull TextView tvPurchased,
      @NonNull TextView tvRightsValidity, @NonNull TextView tvToStudy,
      @NonNull EnhancedWebView webViewDetail) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivCouponCheck = ivCouponCheck;
    this.ivProductImage = ivProductImage;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutCouponContent = layoutCouponContent;
    this.layoutItemUnavailable = layoutItemUnavailable;
    this.llBottom = llBottom;
    this.llCouponTip = llCouponTip;
    this.llPrice = llPrice;
    this.llTopPrice = llTopPrice;
    this.scrollView = scrollView;
    this.simpleTitleBarView = simpleTitleBarView;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponLabel = tvCouponLabel;
    this.tvCouponName = tvCouponName;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvDiscountAmountTip = tvDiscountAmountTip;
    this.tvItemUnavailableTitle = tvItemUnavailableTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPriceAfterDiscount = tvPriceAfterDiscount;
    this.tvProductDesc = tvProductDesc;
    this.tvPurchased = tvPurchased;
    this.tvRightsValidity = tvRightsValidity;
    this.tvToStudy = tvToStudy;
    this.webViewDetail = webViewDetail;
  }

  /**
   * Returns the same RelativeLayout given to bind, narrowing the View return type of ViewBinding
   * so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no parent to turn them into layout
   * params, and the tree stays unattached for the caller to place.
   */
  @NonNull
  public static ActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: the parent, when given, only supplies layout params for the root, and the
    // inflater then returns the layout's own root, which bind needs; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_good_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    // bind runs after the add, so when a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the layout's ids, not only one from inflate, but rootView
   * itself must be a RelativeLayout for the cast at the end to succeed.
   */
  @NonNull
  public static ActivityGoodDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and each one leaves the block on null, so only the first
      // missing id is reported; with btnPay found and ivCouponCheck absent, id still holds
      // R.id.ivCouponCheck when control leaves.
      id = R.id.btnPay;
      // The result is assigned to the declared type, so a view found under this id but of an
      // unrelated class throws ClassCastException here instead of yielding null.
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ivCouponCheck;
      ImageView ivCouponCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponCheck == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ShapeableImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      RelativeLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutCouponContent;
      LinearLayout layoutCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponContent == null) {
        break missingId;
      }

      id = R.id.layoutItemUnavailable;
      LinearLayout layoutItemUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemUnavailable == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCouponTip;
      RelativeLayout llCouponTip = ViewBindings.findChildViewById(rootView, id);
      if (llCouponTip == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llTopPrice;
      LinearLayout llTopPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTopPrice == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      id = R.id.tvCouponInfo;
      TextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.tvCouponLabel;
      TextView tvCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmountTip;
      TextView tvDiscountAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmountTip == null) {
        break missingId;
      }

      id = R.id.tvItemUnavailableTitle;
      TextView tvItemUnavailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnavailableTitle == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceAfterDiscount;
      TextView tvPriceAfterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAfterDiscount == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvPurchased;
      TextView tvPurchased = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchased == null) {
        break missingId;
      }

      id = R.id.tvRightsValidity;
      TextView tvRightsValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsValidity == null) {
        break missingId;
      }

      id = R.id.tvToStudy;
      TextView tvToStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvToStudy == null) {
        break missingId;
      }

      id = R.id.webViewDetail;
      EnhancedWebView webViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (webViewDetail == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the RelativeLayout cast comes last,
      // after every child lookup has passed.
      return new ActivityGoodDetailBinding((RelativeLayout) rootView, btnPay, ivCouponCheck,
          ivProductImage, layoutBottomBar, layoutCouponContent, layoutItemUnavailable, llBottom,
          llCouponTip, llPrice, llTopPrice, scrollView, simpleTitleBarView, tvCouponInfo,
          tvCouponLabel, tvCouponName, tvCurrentPrice, tvDiscountAmount, tvDiscountAmountTip,
          tvItemUnavailableTitle, tvOriginalPrice, tvPriceAfterDiscount, tvProductDesc, tvPurchased,
          tvRightsValidity, tvToStudy, webViewDetail);
    }
    // id still holds the value that failed, and getResourceName turns it into package:type/entry
    // form, for example <package>:id/ivCouponCheck in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked exception instead of returning null keeps the @NonNull contract of
    // bind and both inflate overloads; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
