/*
 * Keeps typed references to the LinearLayout root of the activity_more_settings layout and to its
 * ten children: two TextViews, six MoreSettingItemViews, a VersionItemView and a title bar. Both
 * inflate overloads route through bind. bind checks the children one at a time in a fixed order
 * and builds the binding only when none is missing, so every public field of a returned instance
 * is non-null. Callers read the fields directly and use getRoot to place the tree.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.profile.R;
import com.dortavio.tdd.profile.ui.view.MoreSettingItemView;
import com.dortavio.tdd.profile.ui.view.VersionItemView;

public final class ActivityMoreSettingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View, so getRoot can return the narrower type without a cast
   * at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnUnregister;

  @NonNull
  public final MoreSettingItemView itemAboutUs;

  @NonNull
  public final MoreSettingItemView itemChildPrivacyPolicy;

  @NonNull
  public final MoreSettingItemView itemClearCache;

  @NonNull
  public final MoreSettingItemView itemPrivacyPolicy;

  @NonNull
  public final MoreSettingItemView itemRateUs;

  @NonNull
  public final MoreSettingItemView itemUserAgreement;

  @NonNull
  public final VersionItemView itemVersion;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  /**
   * Private, so instances come only from bind, and only once all ten children have been resolved.
   */
  private ActivityMoreSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull TextView btnUnregister, @NonNull MoreSettingItemView itemAboutUs,
      @NonNull MoreSettingItemView itemChildPrivacyPolicy,
      @NonNull MoreSettingItemView itemClearCache,
      @NonNull MoreSettingItemView itemPrivacyPolicy, @NonNull MoreSettingItemView itemRateUs,
      @NonNull MoreSettingItemView itemUserAgreement, @NonNull VersionItemView itemVersion,
      @NonNull SimpleTitleBarView simpleTitleBarView) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnUnregister = btnUnregister;
    this.itemAboutUs = itemAboutUs;
    this.itemChildPrivacyPolicy = itemChildPrivacyPolicy;
    this.itemClearCache = itemClearCache;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemRateUs = itemRateUs;
    this.itemUserAgreement = itemUserAgreement;
    this.itemVersion = itemVersion;
    this.simpleTitleBarView = simpleTitleBarView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached to nothing and the caller must add it to a
   * window or container.
   */
  @NonNull
  public static ActivityMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching the root itself; parent is used only for
    // layout params. attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_more_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById returns a generic type that is inferred from each local's declared type. A
   * view found under the right ID but of a different class throws ClassCastException when it is
   * assigned, not the missing-view exception.
   */
  @NonNull
  public static ActivityMoreSettingsBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its ID for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error reports. If itemRateUs and
      // itemVersion are both absent, the message names itemRateUs, because the lookup breaks out
      // before itemVersion is tried.
      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnUnregister;
      TextView btnUnregister = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregister == null) {
        break missingId;
      }

      id = R.id.itemAboutUs;
      MoreSettingItemView itemAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutUs == null) {
        break missingId;
      }

      id = R.id.itemChildPrivacyPolicy;
      MoreSettingItemView itemChildPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemChildPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.itemClearCache;
      MoreSettingItemView itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.itemPrivacyPolicy;
      MoreSettingItemView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.itemRateUs;
      MoreSettingItemView itemRateUs = ViewBindings.findChildViewById(rootView, id);
      if (itemRateUs == null) {
        break missingId;
      }

      id = R.id.itemUserAgreement;
      MoreSettingItemView itemUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAgreement == null) {
        break missingId;
      }

      id = R.id.itemVersion;
      VersionItemView itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityMoreSettingsBinding((LinearLayout) rootView, btnLogout, btnUnregister,
          itemAboutUs, itemChildPrivacyPolicy, itemClearCache, itemPrivacyPolicy, itemRateUs,
          itemUserAgreement, itemVersion, simpleTitleBarView);
    }
    // id still holds the ID of the first child not found. getResourceName turns it into
    // package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
