/*
 * Holds typed references to the views of the fragment_home_page layout, so callers reach the
 * banner, the two lists, the two stats views and the recent-study card without doing their own id
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * each of the twenty required children in a fixed order and stops at the first one that is absent.
 * Every field is final and set once in the private constructor, so an instance can only come from
 * inflate or bind, and only after every lookup has succeeded.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.app.R;
import com.dortavio.tdd.app.ui.view.KnowledgeStatsView;
import com.youth.banner.Banner;

/**
 * Each instance pairs one root NestedScrollView with its child views, and each inflate call
 * produces a new tree with its own separate binding.
 */
public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its NestedScrollView type so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardRecentStudy;

  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final ImageView ivHomeTop;

  @NonNull
  public final ImageView ivHomeTopBg;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ShapeableImageView ivRecentStudyImage;

  /**
   * One of two KnowledgeStatsView children; this one and studyStatsView are found under different
   * ids, so code that updates statistics must pick the right field.
   */
  @NonNull
  public final KnowledgeStatsView knowledgeStatsView;

  @NonNull
  public final LinearLayout llFavoriteTop3;

  @NonNull
  public final LinearLayout llHomeTopContent;

  @NonNull
  public final LinearLayout llHotRecommend;

  @NonNull
  public final LinearLayout llRecentStudy;

  @NonNull
  public final ProgressBar progressBarRecentStudy;

  @NonNull
  public final RecyclerView rvFavoriteTop3;

  @NonNull
  public final RecyclerView rvHotRecommend;

  @NonNull
  public final KnowledgeStatsView studyStatsView;

  @NonNull
  public final TextView tvGrowthTitle;

  @NonNull
  public final TextView tvRecentStudySubSubtitle;

  @NonNull
  public final TextView tvRecentStudySubtitle;

  @NonNull
  public final TextView tvRecentStudyTime;

  @NonNull
  public final TextView tvRecentStudyTitle;

  /**
   * The parameter order must match the argument list in bind exactly, because several parameters
   * share a type (three ImageView, five TextView), and a swap would still compile but bind the
   * wrong views.
   */
  private FragmentHomePageBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardRecentStudy, @NonNull Banner homeBanner, @NonNull ImageView ivHomeTop,
      @NonNull ImageView ivHomeTopBg, @NonNull ImageView ivProductImage,
      @NonNull ShapeableImageView ivRecentStudyImage,
      @NonNull KnowledgeStatsView knowledgeStatsView, @NonNull LinearLayout llFavoriteTop3,
      @NonNull LinearLayout llHomeTopContent, @NonNull LinearLayout llHotRecommend,
      @NonNull LinearLayout llRecentStudy, @NonNull ProgressBar progressBarRecentStudy,
      @NonNull RecyclerView rvFavoriteTop3, @NonNull RecyclerView rvHotRecommend,
      @NonNull KnowledgeStatsView studyStatsView, @NonNull TextView tvGrowthTitle,
      @NonNull TextView tvRecentStudySubSubtitle, @NonNull TextView tvRecentStudySubtitle,
      @NonNull TextView tvRecentStudyTime, @NonNull TextView tvRecentStudyTitle) {
    this.rootView = rootView;
    this.cardRecentStudy = cardRecentStudy;
    this.homeBanner = homeBanner;
    this.ivHomeTop = ivHomeTop;
    this.ivHomeTopBg = ivHomeTopBg;
    this.ivProductImage = ivProductImage;
    this.ivRecentStudyImage = ivRecentStudyImage;
    this.knowledgeStatsView = knowledgeStatsView;
    this.llFavoriteTop3 = llFavoriteTop3;
    this.llHomeTopContent = llHomeTopContent;
    this.llHotRecommend = llHotRecommend;
    this.llRecentStudy = llRecentStudy;
    this.progressBarRecentStudy = progressBarRecentStudy;
    this.rvFavoriteTop3 = rvFavoriteTop3;
    this.rvHotRecommend = rvHotRecommend;
    this.studyStatsView = studyStatsView;
    this.tvGrowthTitle = tvGrowthTitle;
    this.tvRecentStudySubSubtitle = tvRecentStudySubSubtitle;
    this.tvRecentStudySubtitle = tvRecentStudySubtitle;
    this.tvRecentStudyTime = tvRecentStudyTime;
    this.tvRecentStudyTitle = tvRecentStudyTitle;
  }

  /**
   * Returns the same NestedScrollView on every call: the top of the tree that bind has already
   * checked.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view is left unattached for the caller to add.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, so the inflater still builds layout
    // parameters for that parent but returns the new root instead of the parent; bind must receive
    // the new root, and the insertion happens through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here, and when attachToParent was true the view has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Resolves the twenty children in declaration order; if several are missing, only the first in
   * that order is reported. rootView must also be a NestedScrollView, or the cast at the end
   * throws ClassCastException after all the lookups have succeeded.
   */
  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, at a break, it still holds the view that
      // failed. For example, if only homeBanner is absent, cardRecentStudy is found, id becomes
      // R.id.homeBanner, and that id is the one reported.
      id = R.id.cardRecentStudy;
      // findChildViewById searches only the children of rootView and their descendants, not
      // rootView itself.
      CardView cardRecentStudy = ViewBindings.findChildViewById(rootView, id);
      if (cardRecentStudy == null) {
        break missingId;
      }

      id = R.id.homeBanner;
      Banner homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.ivHomeTop;
      ImageView ivHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTop == null) {
        break missingId;
      }

      id = R.id.ivHomeTopBg;
      ImageView ivHomeTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTopBg == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.ivRecentStudyImage;
      ShapeableImageView ivRecentStudyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentStudyImage == null) {
        break missingId;
      }

      id = R.id.knowledgeStatsView;
      KnowledgeStatsView knowledgeStatsView = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeStatsView == null) {
        break missingId;
      }

      id = R.id.llFavoriteTop3;
      LinearLayout llFavoriteTop3 = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteTop3 == null) {
        break missingId;
      }

      id = R.id.llHomeTopContent;
      LinearLayout llHomeTopContent = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTopContent == null) {
        break missingId;
      }

      id = R.id.llHotRecommend;
      LinearLayout llHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llHotRecommend == null) {
        break missingId;
      }

      id = R.id.llRecentStudy;
      LinearLayout llRecentStudy = ViewBindings.findChildViewById(rootView, id);
      if (llRecentStudy == null) {
        break missingId;
      }

      id = R.id.progressBarRecentStudy;
      ProgressBar progressBarRecentStudy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecentStudy == null) {
        break missingId;
      }

      id = R.id.rvFavoriteTop3;
      RecyclerView rvFavoriteTop3 = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteTop3 == null) {
        break missingId;
      }

      id = R.id.rvHotRecommend;
      RecyclerView rvHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRecommend == null) {
        break missingId;
      }

      id = R.id.studyStatsView;
      KnowledgeStatsView studyStatsView = ViewBindings.findChildViewById(rootView, id);
      if (studyStatsView == null) {
        break missingId;
      }

      id = R.id.tvGrowthTitle;
      TextView tvGrowthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthTitle == null) {
        break missingId;
      }

      id = R.id.tvRecentStudySubSubtitle;
      TextView tvRecentStudySubSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudySubSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRecentStudySubtitle;
      TextView tvRecentStudySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudySubtitle == null) {
        break missingId;
      }

      id = R.id.tvRecentStudyTime;
      TextView tvRecentStudyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudyTime == null) {
        break missingId;
      }

      id = R.id.tvRecentStudyTitle;
      TextView tvRecentStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudyTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast assumes the layout root
      // is a NestedScrollView.
      return new FragmentHomePageBinding((NestedScrollView) rootView, cardRecentStudy, homeBanner,
          ivHomeTop, ivHomeTopBg, ivProductImage, ivRecentStudyImage, knowledgeStatsView,
          llFavoriteTop3, llHomeTopContent, llHotRecommend, llRecentStudy, progressBarRecentStudy,
          rvFavoriteTop3, rvHotRecommend, studyStatsView, tvGrowthTitle, tvRecentStudySubSubtitle,
          tvRecentStudySubtitle, tvRecentStudyTime, tvRecentStudyTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than giving a bare number; it throws Resources.NotFoundException if the id
    // is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind declare no throws clause; a layout mismatch
    // shows up when the binding is created, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
