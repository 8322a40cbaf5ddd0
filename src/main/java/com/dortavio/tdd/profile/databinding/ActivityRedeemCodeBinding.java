/*
 * Keeps typed references to the LinearLayout root of the activity_redeem_code layout and to its
 * submit Button, EditText, title bar and a TextView. The inflate overloads build the tree and pass
 * the root to bind. bind resolves the four children in a fixed order and either returns a binding
 * with every field set or throws an exception carrying the name of the first missing ID.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.profile.R;

public final class ActivityRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRedeemCode;

  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  @NonNull
  public final TextView tvCustomerService;

  /**
   * Private, so bind is the only creator, and it calls this only after all four lookups have
   * succeeded.
   */
  private ActivityRedeemCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etRedeemCode, @NonNull SimpleTitleBarView simpleTitleBarView,
      @NonNull TextView tvCustomerService) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRedeemCode = etRedeemCode;
    this.simpleTitleBarView = simpleTitleBarView;
    this.tvCustomerService = tvCustomerService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cast to each local's declared type. An ID that resolves to a view of the wrong class,
   * such as a plain TextView under etRedeemCode, throws ClassCastException.
   */
  @NonNull
  public static ActivityRedeemCodeBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its ID for the error message.
    int id;
    missingId: {
      // If btnSubmit and tvCustomerService are both absent, only btnSubmit is reported, because
      // the lookups stop at the first miss.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etRedeemCode;
      EditText etRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (etRedeemCode == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      id = R.id.tvCustomerService;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      return new ActivityRedeemCodeBinding((LinearLayout) rootView, btnSubmit, etRedeemCode,
          simpleTitleBarView, tvCustomerService);
    }
    // getResourceName turns the ID left in id into package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
