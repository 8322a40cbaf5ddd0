/*
 * Wraps the compare-detail layout in a holder of typed, final references to its root FrameLayout
 * and 34 child views, so callers reach views through fields instead of repeated id lookups. Either
 * inflate overload builds the view tree from the layout resource and hands it to bind, which
 * resolves every required id in a fixed order and only then calls the private constructor. If any
 * lookup comes back empty, bind throws a NullPointerException naming that id, so a holder never
 * exists with a null field. There are no static fields, and each call to bind creates a new holder
 * over the views it is given.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.core.view.custom.CustomHeaderView;
import com.dortavio.tdd.core.view.webview.EnhancedWebView;
import com.dortavio.tdd.mall.R;
import com.dortavio.tdd.mall.ui.view.ComparePriceOptionView;

/**
 * Final and created only through bind, so every public field is set once, before the holder is
 * returned, and can never be reassigned.
 */
public final class ActivityCompareDetailBinding implements ViewBinding {
  /**
   * The inflated or supplied root, kept private and exposed through getRoot; bind casts it to
   * FrameLayout, so a root of any other type fails there even when every child id resolves.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the descendant whose id has the same name as the field, and bind
   * checks it is non-null before construction; the fields are final, but the views they point to
   * stay mutable.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final CustomHeaderView customHeaderView;

  @NonNull
  public final ImageView ivCouponCheck;

  @NonNull
  public final ImageView ivExpandThemes;

  @NonNull
  public final ImageView ivFeatureImage;

  @NonNull
  public final ShapeableImageView ivSingleThemeCover;

  @NonNull
  public final ShapeableImageView ivSummaryCover;

  @NonNull
  public final RelativeLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutCouponContent;

  @NonNull
  public final LinearLayout layoutExpandThemes;

  @NonNull
  public final LinearLayout layoutInitialLoading;

  /**
   * The three option views are declared one, three, two, which is the same order bind looks them
   * up and passes them to the constructor, so their place in the code says nothing about their
   * place on screen.
   */
  @NonNull
  public final ComparePriceOptionView layoutOptionOne;

  @NonNull
  public final ComparePriceOptionView layoutOptionThree;

  @NonNull
  public final ComparePriceOptionView layoutOptionTwo;

  @NonNull
  public final LinearLayout layoutPriceOptions;

  @NonNull
  public final LinearLayout layoutRefreshing;

  @NonNull
  public final LinearLayout layoutSingleTheme;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout llCouponTip;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RecyclerView rvThemes;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvDetailSectionTitle;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvDiscountAmountTip;

  @NonNull
  public final TextView tvPriceAfterDiscount;

  @NonNull
  public final TextView tvSingleThemeDescription;

  @NonNull
  public final TextView tvSingleThemeTitle;

  @NonNull
  public final TextView tvSummaryDescription;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvToStudy;

  @NonNull
  public final TextView tvTopNotice;

  @NonNull
  public final EnhancedWebView webViewDetail;

  /**
   * Private so that only bind can create a holder, and bind calls it only after all 35 arguments
   * have been found; it runs no checks of its own and just stores each reference.
   */
  private ActivityCompareDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPay,
      @NonNull CustomHeaderView customHeaderView, @NonNull ImageView ivCouponCheck,
      @NonNull ImageView ivExpandThemes, @NonNull ImageView ivFeatureImage,
      @NonNull ShapeableImageView ivSingleThemeCover, @NonNull ShapeableImageView ivSummaryCover,
      @NonNull RelativeLayout layoutBottomBar, @NonNull LinearLayout layoutCouponContent,
      @NonNull LinearLayout layoutExpandThemes, @NonNull LinearLayout layoutInitialLoading,
      @NonNull ComparePriceOptionView layoutOptionOne,
      @NonNull ComparePriceOptionView layoutOptionThree,
      @NonNull ComparePriceOptionView layoutOptionTwo, @NonNull LinearLayout layoutPriceOptions,
      @NonNull LinearLayout layoutRefreshing, @NonNull LinearLayout layoutSingleTheme,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout llCouponTip,
      @NonNull LinearLayout llPrice, @NonNull RecyclerView rvThemes,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvCouponName,
      @NonNull TextView tvDetailSectionTitle, @NonNull TextView tvDiscountAmount,
      @NonNull TextView tvDiscountAmountTip, @NonNull TextView tvPriceAfterDiscount,
      @NonNull TextView tvSingleThemeDescription, @NonNull TextView tvSingleThemeTitle,
      @NonNull TextView tvSummaryDescription, @NonNull TextView tvSummaryTitle,
      @NonNull TextView tvToStudy, @NonNull TextView tvTopNotice,
      @NonNull EnhancedWebView webViewDetail) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.customHeaderView = customHeaderView;
    this.ivCouponCheck = ivCouponCheck;
    this.ivExpandThemes = ivExpandThemes;
    this.ivFeatureImage = ivFeatureImage;
    this.ivSingleThemeCover = ivSingleThemeCover;
    this.ivSummaryCover = ivSummaryCover;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutCouponContent = layoutCouponContent;
    this.layoutExpandThemes = layoutExpandThemes;
    this.layoutInitialLoading = layoutInitialLoading;
    this.layoutOptionOne = layoutOptionOne;
    this.layoutOptionThree = layoutOptionThree;
    this.layoutOptionTwo = layoutOptionTwo;
    this.layoutPriceOptions = layoutPriceOptions;
    this.layoutRefreshing = layoutRefreshing;
    this.layoutSingleTheme = layoutSingleTheme;
    this.llBottom = llBottom;
    this.llCouponTip = llCouponTip;
    this.llPrice = llPrice;
    this.rvThemes = rvThemes;
    this.scrollView = scrollView;
    this.tvCouponName = tvCouponName;
    this.tvDetailSectionTitle = tvDetailSectionTitle;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvDiscountAmountTip = tvDiscountAmountTip;
    this.tvPriceAfterDiscount = tvPriceAfterDiscount;
    this.tvSingleThemeDescription = tvSingleThemeDescription;
    this.tvSingleThemeTitle = tvSingleThemeTitle;
    this.tvSummaryDescription = tvSummaryDescription;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvToStudy = tvToStudy;
    this.tvTopNotice = tvTopNotice;
    this.webViewDetail = webViewDetail;
  }

  /**
   * Narrows the interface's View return type to FrameLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies the layout params for the root's layout attributes even if
   * attachToParent is false.
   */
  @NonNull
  public static ActivityCompareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; attaching, when asked, happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_compare_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly;
      // the root is appended after the parent's existing children.
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so a layout that lacks a required id fails
    // here rather than at first use of the field.
    return bind(root);
  }

  /**
   * Accepts any view, such as one from an earlier inflation, and resolves each required id beneath
   * it; it neither inflates nor attaches anything.
   */
  @NonNull
  public static ActivityCompareDetailBinding bind(@NonNull View rootView) {
    // The first lookup that finds no view breaks out with its id left in 'id'.
    int id;
    // The labeled block runs all lookups, and its normal exit is the return inside it, so the code
    // after the block is reached only through a break.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are absent
      // only the earliest is reported: if btnPay resolves but customHeaderView and webViewDetail
      // both do not, id holds R.id.customHeaderView at the break and the message names that one.
      id = R.id.btnPay;
      // The generic return is cast to the declared local type on assignment, so a view of a
      // different class carrying this id causes a ClassCastException instead of the missing-view
      // error.
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.customHeaderView;
      CustomHeaderView customHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderView == null) {
        break missingId;
      }

      id = R.id.ivCouponCheck;
      ImageView ivCouponCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponCheck == null) {
        break missingId;
      }

      id = R.id.ivExpandThemes;
      ImageView ivExpandThemes = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandThemes == null) {
        break missingId;
      }

      id = R.id.ivFeatureImage;
      ImageView ivFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureImage == null) {
        break missingId;
      }

      id = R.id.ivSingleThemeCover;
      ShapeableImageView ivSingleThemeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleThemeCover == null) {
        break missingId;
      }

      id = R.id.ivSummaryCover;
      ShapeableImageView ivSummaryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryCover == null) {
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

      id = R.id.layoutExpandThemes;
      LinearLayout layoutExpandThemes = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandThemes == null) {
        break missingId;
      }

      id = R.id.layoutInitialLoading;
      LinearLayout layoutInitialLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialLoading == null) {
        break missingId;
      }

      id = R.id.layoutOptionOne;
      ComparePriceOptionView layoutOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionOne == null) {
        break missingId;
      }

      id = R.id.layoutOptionThree;
      ComparePriceOptionView layoutOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionThree == null) {
        break missingId;
      }

      id = R.id.layoutOptionTwo;
      ComparePriceOptionView layoutOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionTwo == null) {
        break missingId;
      }

      id = R.id.layoutPriceOptions;
      LinearLayout layoutPriceOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceOptions == null) {
        break missingId;
      }

      id = R.id.layoutRefreshing;
      LinearLayout layoutRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefreshing == null) {
        break missingId;
      }

      id = R.id.layoutSingleTheme;
      LinearLayout layoutSingleTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleTheme == null) {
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

      id = R.id.rvThemes;
      RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvDetailSectionTitle;
      TextView tvDetailSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSectionTitle == null) {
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

      id = R.id.tvPriceAfterDiscount;
      TextView tvPriceAfterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAfterDiscount == null) {
        break missingId;
      }

      id = R.id.tvSingleThemeDescription;
      TextView tvSingleThemeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleThemeDescription == null) {
        break missingId;
      }

      id = R.id.tvSingleThemeTitle;
      TextView tvSingleThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleThemeTitle == null) {
        break missingId;
      }

      id = R.id.tvSummaryDescription;
      TextView tvSummaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryDescription == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tvToStudy;
      TextView tvToStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvToStudy == null) {
        break missingId;
      }

      id = R.id.tvTopNotice;
      TextView tvTopNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTopNotice == null) {
        break missingId;
      }

      id = R.id.webViewDetail;
      EnhancedWebView webViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (webViewDetail == null) {
        break missingId;
      }

      // Reached only when all 34 lookups have succeeded; rootView's type is checked only here, so
      // a root that is not a FrameLayout throws ClassCastException after every lookup has passed.
      return new ActivityCompareDetailBinding((FrameLayout) rootView, btnPay, customHeaderView,
          ivCouponCheck, ivExpandThemes, ivFeatureImage, ivSingleThemeCover, ivSummaryCover,
          layoutBottomBar, layoutCouponContent, layoutExpandThemes, layoutInitialLoading,
          layoutOptionOne, layoutOptionThree, layoutOptionTwo, layoutPriceOptions, layoutRefreshing,
          layoutSingleTheme, llBottom, llCouponTip, llPrice, rvThemes, scrollView, tvCouponName,
          tvDetailSectionTitle, tvDiscountAmount, tvDiscountAmountTip, tvPriceAfterDiscount,
          tvSingleThemeDescription, tvSingleThemeTitle, tvSummaryDescription, tvSummaryTitle,
          tvToStudy, tvTopNotice, webViewDetail);
    }
    // Turns the numeric id left by the break into its full resource name, in the
    // package:type/entry form, so the message says which view is missing rather than showing a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads that return through it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
