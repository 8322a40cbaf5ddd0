/*
 * Binds one price-option item whose root is a FrameLayout, giving typed access to its content
 * container and five price-related TextViews. The inflate overloads create the tree and call bind.
 * bind resolves six IDs in a fixed order and throws, naming the ID, at the first that is absent.
 * The binding keeps final references, so each field points at the view found when bind ran.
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

import com.dortavio.tdd.mall.R;

public final class ViewComparePriceOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutOptionContent;

  @NonNull
  public final TextView tvEpisodeCount;

  @NonNull
  public final TextView tvMoreFavorable;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Private, so instances are only built by bind after every lookup has returned non-null.
   */
  private ViewComparePriceOptionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutOptionContent, @NonNull TextView tvEpisodeCount,
      @NonNull TextView tvMoreFavorable, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.layoutOptionContent = layoutOptionContent;
    this.tvEpisodeCount = tvEpisodeCount;
    this.tvMoreFavorable = tvMoreFavorable;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComparePriceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComparePriceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for its layout parameters; attaching is handled separately
    // so the item's own FrameLayout is what gets bound.
    View root = inflater.inflate(R.layout.view_compare_price_option, parent, false);
    // Passing true with a null parent fails here, since addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComparePriceOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the root, the content LinearLayout is a child looked up by ID; if it is missing,
      // the method throws before any TextView is looked up.
      id = R.id.layoutOptionContent;
      LinearLayout layoutOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionContent == null) {
        break missingId;
      }

      id = R.id.tvEpisodeCount;
      TextView tvEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeCount == null) {
        break missingId;
      }

      id = R.id.tvMoreFavorable;
      TextView tvMoreFavorable = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFavorable == null) {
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

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // The cast requires the item's root to be a FrameLayout and throws ClassCastException
      // otherwise, after all six lookups have already succeeded.
      return new ViewComparePriceOptionBinding((FrameLayout) rootView, layoutOptionContent,
          tvEpisodeCount, tvMoreFavorable, tvOriginalPrice, tvPrice, tvUnitPrice);
    }
    // Only reached via a break, with id holding the failed lookup; a missing tvUnitPrice, for
    // example, produces a message ending in id/tvUnitPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
