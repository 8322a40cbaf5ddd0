/*
 * Binds the item_image_picker_mall layout, a FrameLayout root with an add control and two image
 * views. The inflate overloads create the tree and pass it to bind. bind finds the three children
 * in order and throws on the first one that is missing.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.mall.R;

/**
 * Mall 图片选择器 item 专用 Binding
 * <p>
 * 仅 3 个字段：
 * ivAddIcon, ivDelete, ivImage
 */
public final class ItemImagePickerMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Despite its name, this view is looked up and held as a LinearLayout, so the element with this
   * id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout ivAddIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  private ItemImagePickerMallBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ivAddIcon,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivAddIcon = ivAddIcon;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePickerMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePickerMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_picker_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePickerMallBinding bind(@NonNull View rootView) {
    int id;
    // A missing ivDelete breaks out before ivImage is searched, and the message names ivDelete.
    missingId: {
      id = R.id.ivAddIcon;
      LinearLayout ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; any other class
      // throws ClassCastException here.
      return new ItemImagePickerMallBinding((FrameLayout) rootView, ivAddIcon, ivDelete, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
