/*
 * Holds typed references to the activity_contact_service layout: a title bar, an avatar image, a
 * QR code image and a hint text. Both inflate methods create the tree and pass its root to bind.
 * bind can also attach to a tree inflated elsewhere. bind resolves the four children by id in a
 * fixed order and throws on the first one that is absent, so a returned binding always has every
 * field set.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.profile.R;

/**
 * Activity联系客服
 */
public final class ActivityContactServiceBinding implements ViewBinding {
  /**
   * Top of the layout tree. bind casts it to LinearLayout, and getRoot returns it for
   * setContentView or for adding to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivServiceAvatar;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  @NonNull
  public final TextView tvSaveQrHint;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityContactServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivServiceAvatar,
      @NonNull SimpleTitleBarView simpleTitleBarView, @NonNull TextView tvSaveQrHint) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.ivServiceAvatar = ivServiceAvatar;
    this.simpleTitleBarView = simpleTitleBarView;
    this.tvSaveQrHint = tvSaveQrHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that root is the layout's own root view; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_contact_service, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivQrCode;
      // ViewBindings.findChildViewById searches rootView's descendants rather than rootView
      // itself.
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivServiceAvatar;
      ImageView ivServiceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceAvatar == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      id = R.id.tvSaveQrHint;
      TextView tvSaveQrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQrHint == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityContactServiceBinding((LinearLayout) rootView, ivQrCode, ivServiceAvatar,
          simpleTitleBarView, tvSaveQrHint);
    }
    // id still holds the view whose lookup failed. If ivQrCode and ivServiceAvatar are found but
    // simpleTitleBarView is not, the message names simpleTitleBarView by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
