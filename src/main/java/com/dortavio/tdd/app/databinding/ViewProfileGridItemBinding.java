/*
 * Holds typed references to the root LinearLayout of view_profile_grid_item and to its icon and
 * title child views. The inflate overloads inflate the layout detached, optionally add it to the
 * parent, then call bind. bind returns a binding only if both children are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

/**
 * 视图绑定类生成自 view_profile_grid_item.xml
 * 包括图标和标题
 */
public final class ViewProfileGridItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView gridItemIcon;

  public final TextView gridItemTitle;

  private ViewProfileGridItemBinding(LinearLayout rootView,
      ImageView gridItemIcon, TextView gridItemTitle) {
    this.rootView = rootView;
    this.gridItemIcon = gridItemIcon;
    this.gridItemTitle = gridItemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewProfileGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_profile_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileGridItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.gridItemIcon;
      ImageView gridItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridItemIcon == null) {
        break missingId;
      }

      id = R.id.gridItemTitle;
      TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewProfileGridItemBinding((LinearLayout) rootView, gridItemIcon, gridItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
