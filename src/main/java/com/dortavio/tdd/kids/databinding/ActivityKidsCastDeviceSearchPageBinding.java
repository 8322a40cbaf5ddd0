/*
 * Wraps the views of the activity_kids_cast_device_search_page layout. inflate() builds the view
 * tree and passes its root to bind(), which finds the two ImageViews, the ivCastSearchTip TextView
 * and the rvDevices RecyclerView by id and keeps them in public final fields. bind() also works on
 * a root that is already inflated, and a missing child stops binding with a NullPointerException
 * that names its id.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class ActivityKidsCastDeviceSearchPageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivCastRefresh;

  public final TextView ivCastSearchTip;

  public final RecyclerView rvDevices;

  private ActivityKidsCastDeviceSearchPageBinding(LinearLayout rootView,
      ImageView ivBack, ImageView ivCastRefresh,
      TextView ivCastSearchTip, RecyclerView rvDevices) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCastRefresh = ivCastRefresh;
    this.ivCastSearchTip = ivCastSearchTip;
    this.rvDevices = rvDevices;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityKidsCastDeviceSearchPageBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityKidsCastDeviceSearchPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attaching
    // happens separately below. If attachToParent is true and parent is null, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_kids_cast_device_search_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityKidsCastDeviceSearchPageBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the first missing view.
    // For example, if only rvDevices is absent, id is R.id.rvDevices when the exception is built.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCastRefresh;
      ImageView ivCastRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivCastRefresh == null) {
        break missingId;
      }

      id = R.id.ivCastSearchTip;
      TextView ivCastSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCastSearchTip == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityKidsCastDeviceSearchPageBinding((LinearLayout) rootView, ivBack,
          ivCastRefresh, ivCastSearchTip, rvDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
