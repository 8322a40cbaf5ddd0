/*
 * Keeps typed references to the LinearLayout root of the activity_playback_settings layout and to
 * its divider, two SettingItemViews, the TimeLimitItemView and the title bar. Both inflate
 * overloads pass the inflated root to bind. bind resolves the five children in order and returns a
 * binding only when all of them exist; otherwise it throws, naming the first ID not found.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.profile.R;
import com.dortavio.tdd.profile.ui.view.SettingItemView;
import com.dortavio.tdd.profile.ui.view.TimeLimitItemView;

public final class ActivityPlaybackSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerTimeLimit;

  @NonNull
  public final SettingItemView itemDailyLimit;

  @NonNull
  public final SettingItemView itemMobileAutoPlay;

  @NonNull
  public final TimeLimitItemView itemTimeLimit;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees all arguments
   * are non-null.
   */
  private ActivityPlaybackSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerTimeLimit, @NonNull SettingItemView itemDailyLimit,
      @NonNull SettingItemView itemMobileAutoPlay, @NonNull TimeLimitItemView itemTimeLimit,
      @NonNull SimpleTitleBarView simpleTitleBarView) {
    this.rootView = rootView;
    this.dividerTimeLimit = dividerTimeLimit;
    this.itemDailyLimit = itemDailyLimit;
    this.itemMobileAutoPlay = itemMobileAutoPlay;
    this.itemTimeLimit = itemTimeLimit;
    this.simpleTitleBarView = simpleTitleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left detached for the caller to place.
   */
  @NonNull
  public static ActivityPlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; the addView below does that instead, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_playback_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed lookup casts its result to the local's declared type. A view under the right ID but
   * of another class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityPlaybackSettingsBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its ID for the error message.
    int id;
    missingId: {
      // The lookups run in this order. For example, if both itemDailyLimit and itemTimeLimit are
      // absent, the message names itemDailyLimit, since the block is left at the first miss.
      id = R.id.dividerTimeLimit;
      View dividerTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (dividerTimeLimit == null) {
        break missingId;
      }

      id = R.id.itemDailyLimit;
      SettingItemView itemDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyLimit == null) {
        break missingId;
      }

      id = R.id.itemMobileAutoPlay;
      SettingItemView itemMobileAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemMobileAutoPlay == null) {
        break missingId;
      }

      id = R.id.itemTimeLimit;
      TimeLimitItemView itemTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeLimit == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityPlaybackSettingsBinding((LinearLayout) rootView, dividerTimeLimit,
          itemDailyLimit, itemMobileAutoPlay, itemTimeLimit, simpleTitleBarView);
    }
    // getResourceName turns the ID of the missing child into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
