/*
 * Binds the image-preview item layout to typed fields, so callers reach its root FrameLayout and
 * its single PhotoView without looking them up. Both inflate overloads end in bind. bind finds the
 * PhotoView by ID and casts the root, then either returns the binding or throws with the missing
 * ID's resource name.
 */
package com.dortavio.tdd.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.dortavio.tdd.profile.R;

/**
 * ItemImagePreviewBinding
 *
 * @Description: item_image_preview视图绑定类
 * 用于访问 item_image_preview.xml 中的UI组件
 */
public final class ItemImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  /**
   * Private, so a binding only comes from bind, which has already found photoView.
   */
  private ItemImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root from its layout_
    // attributes until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: breaking out of it skips the return and falls through to the error path,
    // with id still holding the ID that was not found.
    missingId: {
      // The only required child; when absent the message names this ID.
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemImagePreviewBinding((FrameLayout) rootView, photoView);
    }
    // id can only be R.id.photoView at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
