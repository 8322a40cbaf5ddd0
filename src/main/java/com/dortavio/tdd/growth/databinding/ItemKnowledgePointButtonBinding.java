/*
 * Wraps an item whose root view is itself the TextView exposed as tvKnowledgePoint, so that field
 * and getRoot return the same object. inflate builds item_knowledge_point_button and passes it to
 * bind, which does no child lookup.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortavio.tdd.growth.R;

public final class ItemKnowledgePointButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvKnowledgePoint;

  private ItemKnowledgePointButtonBinding(@NonNull TextView rootView,
      @NonNull TextView tvKnowledgePoint) {
    this.rootView = rootView;
    this.tvKnowledgePoint = tvKnowledgePoint;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgePointButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgePointButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_knowledge_point_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgePointButtonBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException before the casts. A root that is not a
    // TextView fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed because the layout's root is the TextView, and both fields end up
    // holding this one reference.
    TextView tvKnowledgePoint = (TextView) rootView;

    return new ItemKnowledgePointButtonBinding((TextView) rootView, tvKnowledgePoint);
  }
}
