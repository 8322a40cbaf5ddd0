/*
 * Wraps the activity_kids_home layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up each required id in a fixed order, then either builds the binding or throws,
 * naming the first id it could not find. The root must be a FrameLayout, and the topBar view is
 * itself wrapped in a LayoutKidsHomeTopBarBinding. An instance holds only references into that one
 * view tree.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;
import com.dortavio.tdd.kids.ui.widget.CategoryIconView;
import com.dortavio.tdd.kids.ui.widget.RecentlyWatchedCardView;
import com.dortavio.tdd.kids.ui.widget.RecommendCardView;

public final class ActivityKidsHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot; bind casts the passed
   * view to FrameLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and assigned once by the constructor; bind leaves before
   * construction whenever a lookup returns null, so none of them is null on a built instance.
   */
  @NonNull
  public final AppCompatImageView btnScrollToLeft;

  @NonNull
  public final ImageView btnToDahuaChinese;

  @NonNull
  public final ImageView btnToSeriousScience;

  @NonNull
  public final RecentlyWatchedCardView cardRecentlyWatched;

  @NonNull
  public final RecommendCardView cardRecommended1;

  @NonNull
  public final RecommendCardView cardRecommended2;

  @NonNull
  public final CategoryIconView categoryIcon1;

  @NonNull
  public final CategoryIconView categoryIcon2;

  @NonNull
  public final CategoryIconView categoryIcon3;

  @NonNull
  public final CategoryIconView categoryIcon4;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout layoutRecentlyWatched;

  @NonNull
  public final RecyclerView recyclerTodayRecommend;

  /**
   * Holds the nested binding for the included top bar, not the bare view, so its own children are
   * reached through this object's fields.
   */
  @NonNull
  public final LayoutKidsHomeTopBarBinding topBar;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityKidsHomeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnScrollToLeft, @NonNull ImageView btnToDahuaChinese,
      @NonNull ImageView btnToSeriousScience, @NonNull RecentlyWatchedCardView cardRecentlyWatched,
      @NonNull RecommendCardView cardRecommended1, @NonNull RecommendCardView cardRecommended2,
      @NonNull CategoryIconView categoryIcon1, @NonNull CategoryIconView categoryIcon2,
      @NonNull CategoryIconView categoryIcon3, @NonNull CategoryIconView categoryIcon4,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout layoutRecentlyWatched, @NonNull RecyclerView recyclerTodayRecommend,
      @NonNull LayoutKidsHomeTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnScrollToLeft = btnScrollToLeft;
    this.btnToDahuaChinese = btnToDahuaChinese;
    this.btnToSeriousScience = btnToSeriousScience;
    this.cardRecentlyWatched = cardRecentlyWatched;
    this.cardRecommended1 = cardRecommended1;
    this.cardRecommended2 = cardRecommended2;
    this.categoryIcon1 = categoryIcon1;
    this.categoryIcon2 = categoryIcon2;
    this.categoryIcon3 = categoryIcon3;
    this.categoryIcon4 = categoryIcon4;
    this.horizontalScrollView = horizontalScrollView;
    this.layoutRecentlyWatched = layoutRecentlyWatched;
    this.recyclerTodayRecommend = recyclerTodayRecommend;
    this.topBar = topBar;
  }

  /**
   * Returns the same view passed to bind; the narrower FrameLayout return type lets callers use it
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityKidsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKidsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's own root rather than the parent,
    // which is what bind must receive; the parent, if given, only shapes the layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_kids_home, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKidsHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before its lookup, so a null result breaks out of this labeled block with
    // id still naming the failing view; if btnScrollToLeft is found but btnToDahuaChinese is not,
    // the message below names btnToDahuaChinese and the twelve later lookups never run.
    missingId: {
      id = R.id.btnScrollToLeft;
      // findChildViewById searches below rootView, and its generic return takes the variable's
      // type, so a view of another class under this id fails with ClassCastException rather than
      // yielding null.
      AppCompatImageView btnScrollToLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollToLeft == null) {
        break missingId;
      }

      id = R.id.btnToDahuaChinese;
      ImageView btnToDahuaChinese = ViewBindings.findChildViewById(rootView, id);
      if (btnToDahuaChinese == null) {
        break missingId;
      }

      id = R.id.btnToSeriousScience;
      ImageView btnToSeriousScience = ViewBindings.findChildViewById(rootView, id);
      if (btnToSeriousScience == null) {
        break missingId;
      }

      id = R.id.cardRecentlyWatched;
      RecentlyWatchedCardView cardRecentlyWatched = ViewBindings.findChildViewById(rootView, id);
      if (cardRecentlyWatched == null) {
        break missingId;
      }

      id = R.id.cardRecommended1;
      RecommendCardView cardRecommended1 = ViewBindings.findChildViewById(rootView, id);
      if (cardRecommended1 == null) {
        break missingId;
      }

      id = R.id.cardRecommended2;
      RecommendCardView cardRecommended2 = ViewBindings.findChildViewById(rootView, id);
      if (cardRecommended2 == null) {
        break missingId;
      }

      id = R.id.categoryIcon1;
      CategoryIconView categoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon1 == null) {
        break missingId;
      }

      id = R.id.categoryIcon2;
      CategoryIconView categoryIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon2 == null) {
        break missingId;
      }

      id = R.id.categoryIcon3;
      CategoryIconView categoryIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon3 == null) {
        break missingId;
      }

      id = R.id.categoryIcon4;
      CategoryIconView categoryIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon4 == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.layoutRecentlyWatched;
      LinearLayout layoutRecentlyWatched = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentlyWatched == null) {
        break missingId;
      }

      id = R.id.recyclerTodayRecommend;
      RecyclerView recyclerTodayRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTodayRecommend == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Found as a plain View because its children are resolved by the nested binding's bind on
      // the next line.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutKidsHomeTopBarBinding binding_topBar = LayoutKidsHomeTopBarBinding.bind(topBar);

      // Reached only once all fourteen lookups succeeded; the cast is what fixes the root type to
      // FrameLayout.
      return new ActivityKidsHomeBinding((FrameLayout) rootView, btnScrollToLeft, btnToDahuaChinese,
          btnToSeriousScience, cardRecentlyWatched, cardRecommended1, cardRecommended2,
          categoryIcon1, categoryIcon2, categoryIcon3, categoryIcon4, horizontalScrollView,
          layoutRecentlyWatched, recyclerTodayRecommend, binding_topBar);
    }
    // The label and this local share the name missingId, which Java allows because labels live in
    // their own namespace; getResourceName turns the numeric id into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate overloads never return null, so callers need no
    // result check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
