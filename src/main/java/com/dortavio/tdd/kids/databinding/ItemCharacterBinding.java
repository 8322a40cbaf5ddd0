/*
 * Binds the layout R.layout.item_character to its LinearLayout root and three children:
 * ivCharacter, ivSelectBorder and tvName. inflate always routes through bind, so an instance
 * exists only when all three ids are found and each view has the declared type.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dortavio.tdd.kids.R;

public final class ItemCharacterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivCharacter;

    @NonNull
    public final ImageView ivSelectBorder;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so callers must go through bind, which supplies only non-null views.
     */
    private ItemCharacterBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivCharacter, @NonNull ImageView ivSelectBorder,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCharacter = ivCharacter;
        this.ivSelectBorder = ivSelectBorder;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; the root is added
        // separately, and only if attachToParent is true.
        View root = inflater.inflate(R.layout.item_character, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCharacterBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The order is ivCharacter, then ivSelectBorder, then tvName; if a layout lacked both
        // ivSelectBorder and tvName, the error would name ivSelectBorder.
        missingId: {
            id = R.id.ivCharacter;
            ShapeableImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }

            id = R.id.ivSelectBorder;
            ImageView ivSelectBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectBorder == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the item root to be a LinearLayout, or it throws
            // ClassCastException.
            return new ItemCharacterBinding((LinearLayout) rootView, ivCharacter, ivSelectBorder,
                    tvName);
        }
        // Reached only through a break, so id is the one lookup of the three that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
