/*
 * Holds a FrameLayout root and the single KnowledgeChineseChildCardView found beneath it, giving
 * callers typed access to the card. The inflate overloads create the view tree from
 * item_knowledge_chinese_child_card and then call bind. bind looks up the card, casts the root and
 * builds the holder. Calling bind directly suits views that are already inflated.
 */
package com.dortavio.tdd.growth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.growth.R;
import com.dortavio.tdd.growth.ui.widget.KnowledgeChineseChildCardView;

public final class ItemKnowledgeChineseChildCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KnowledgeChineseChildCardView knowledgeChineseChildCard;

  private ItemKnowledgeChineseChildCardBinding(@NonNull FrameLayout rootView,
      @NonNull KnowledgeChineseChildCardView knowledgeChineseChildCard) {
    this.rootView = rootView;
    this.knowledgeChineseChildCard = knowledgeChineseChildCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeChineseChildCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeChineseChildCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Adding happens in the branch below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_knowledge_chinese_child_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeChineseChildCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.knowledgeChineseChildCard;
      KnowledgeChineseChildCardView knowledgeChineseChildCard = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeChineseChildCard == null) {
        break missingId;
      }

      return new ItemKnowledgeChineseChildCardBinding((FrameLayout) rootView, knowledgeChineseChildCard);
    }
    // Reached only when the card lookup fails. The numeric id is turned into its resource name,
    // such as package:id/knowledgeChineseChildCard, and carried in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
