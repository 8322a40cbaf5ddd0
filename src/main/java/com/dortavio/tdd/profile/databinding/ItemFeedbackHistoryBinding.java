/*
 * Holds typed references into the item_feedback_history layout: its LinearLayout root and the
 * TagTextView inside it. Both inflate overloads end in bind, which looks the child up by id and
 * throws at once when it is absent, so a finished binding never holds a missing view.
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

import com.dortavio.tdd.core.view.custom.TagTextView;
import com.dortavio.tdd.profile.R;

/**
 * Binding for item_feedback_history: one feedback row with its tagged description.
 */
public final class ItemFeedbackHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagTextView tvFeedbackDescription;

  private ItemFeedbackHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TagTextView tvFeedbackDescription) {
    this.rootView = rootView;
    this.tvFeedbackDescription = tvFeedbackDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params; it is
    // added to the parent afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early when the view is missing, which leads to the exception
    // below.
    missingId: {
      id = R.id.tvFeedbackDescription;
      TagTextView tvFeedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since it is cast to one here.
      return new ItemFeedbackHistoryBinding((LinearLayout) rootView, tvFeedbackDescription);
    }
    // The message carries the full resource name of the missing id, taken from the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
