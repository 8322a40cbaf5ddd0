/*
 * Binds the empty-content layout, a LinearLayout with one message text. inflate builds the view
 * and calls bind. bind finds the text by id and returns a holder, or throws a NullPointerException
 * naming that id if the text is absent.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.ui.R;

public final class NoContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noContentText;

  private NoContentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView noContentText) {
    this.rootView = rootView;
    this.noContentText = noContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that parent only supplies layout parameters. addView then
    // attaches it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.no_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoContentViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.noContentText;
      TextView noContentText = ViewBindings.findChildViewById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      // This line is reached only after the text was found. The root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new NoContentViewBinding((LinearLayout) rootView, noContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
