/*
 * Wraps the item_kids_cast_device layout, a LinearLayout root holding one TextView, deviceName.
 * inflate builds the view from the layout, and bind checks that the text view is there before it
 * creates the holder.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;

public final class ItemKidsCastDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  /**
   * Private; bind calls it only after deviceName has been found.
   */
  private ItemKidsCastDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKidsCastDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKidsCastDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; leaving it unattached makes inflate return the new
    // row for bind.
    View root = inflater.inflate(R.layout.item_kids_cast_device, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKidsCastDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      TextView deviceName = ViewBindings.findChildViewById(rootView, R.id.deviceName);
      if (deviceName == null) {
        id = R.id.deviceName;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemKidsCastDeviceBinding((LinearLayout) rootView, deviceName);
    }
    // For example, if deviceName is absent, the message ends with package:id/deviceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
