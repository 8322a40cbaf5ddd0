/*
 * Keeps typed references to the LinearLayout root of the dialog_time_limit_picker layout and to
 * its DualButtonView and WheelView. The inflate overloads build the tree and pass its root to
 * bind. bind returns a binding only when both children are present, and otherwise throws naming
 * the missing ID.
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

import com.contrarywind.view.WheelView;
import com.dortavio.tdd.core.view.custom.DualButtonView;
import com.dortavio.tdd.profile.R;

public final class DialogTimeLimitPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DualButtonView dualButtonView;

  @NonNull
  public final WheelView wheelView;

  /**
   * Private, so only bind creates instances, and only after both lookups return non-null.
   */
  private DialogTimeLimitPickerBinding(@NonNull LinearLayout rootView,
      @NonNull DualButtonView dualButtonView, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.dualButtonView = dualButtonView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root comes back unattached.
   */
  @NonNull
  public static DialogTimeLimitPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeLimitPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the addView below does, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_time_limit_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeLimitPickerBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its ID for the error message.
    int id;
    missingId: {
      // dualButtonView is checked first, so if both children are absent the error names
      // dualButtonView.
      id = R.id.dualButtonView;
      DualButtonView dualButtonView = ViewBindings.findChildViewById(rootView, id);
      if (dualButtonView == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialogTimeLimitPickerBinding((LinearLayout) rootView, dualButtonView, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
