/*
 * Typed access to the apply form's views: an EditText, a RecyclerView and a TextView inside a
 * LinearLayout root. Callers get an instance from inflate or bind. bind requires all three IDs to
 * be found and throws otherwise, so every field is set and non-null.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.mall.R;

/**
 * View binding for the after-sale apply form: description, images and submit.
 */
public final class LayoutAfterSaleApplyFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as public final fields so callers read them directly; only the root goes through
   * getRoot.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView btnSubmit;

  private LayoutAfterSaleApplyFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDescription,
      @NonNull RecyclerView rvImages,
      @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.rvImages = rvImages;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAfterSaleApplyFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAfterSaleApplyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields LayoutParams fitted to parent while still
    // returning the form's own root for bind.
    View root = inflater.inflate(R.layout.layout_after_sale_apply_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAfterSaleApplyFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order etDescription, rvImages, btnSubmit; the first one absent decides
    // which ID the exception reports.
    missingId: {
      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new LayoutAfterSaleApplyFormBinding((LinearLayout) rootView, etDescription, rvImages, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the failing int ID to its resource name for the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
