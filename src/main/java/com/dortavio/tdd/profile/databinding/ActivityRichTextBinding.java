/*
 * Keeps typed references to the LinearLayout root of the activity_rich_text layout and to its
 * title bar and WebView. Both inflate overloads pass the inflated root to bind. bind returns a
 * binding only when both children are found, and otherwise throws naming the missing ID.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.profile.R;

public final class ActivityRichTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances exist only after bind has confirmed both children.
   */
  private ActivityRichTextBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTitleBarView simpleTitleBarView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.simpleTitleBarView = simpleTitleBarView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent, leaving placement to the caller.
   */
  @NonNull
  public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; when attachToParent is true, the addView
    // below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRichTextBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its ID for the error message.
    int id;
    missingId: {
      // The title bar is checked first. If it and webView are both absent, the message names
      // simpleTitleBarView.
      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityRichTextBinding((LinearLayout) rootView, simpleTitleBarView, webView);
    }
    // Converts the ID of the missing child to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
