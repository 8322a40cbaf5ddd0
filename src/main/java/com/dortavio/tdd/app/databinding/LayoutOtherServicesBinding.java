/*
 * Binds the layout_other_services layout, rooted in a CardView, to five child views: a plain View,
 * a FrameLayout and three TextViews. inflate inflates the layout and passes its root to bind. bind
 * looks the children up by id in field order and throws a NullPointerException named after the
 * first missing id, rather than returning a partly filled instance.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

/**
 * 其他服务布局数据绑定类
 */
public final class LayoutOtherServicesBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Typed as a plain View, so the lookup accepts any view class carrying this id.
     */
    @NonNull
    public final View badgeContactService;

    @NonNull
    public final FrameLayout flContactService;

    @NonNull
    public final TextView tvAccountManagement;

    @NonNull
    public final TextView tvMoreSettings;

    @NonNull
    public final TextView tvScreenCasting;

    private LayoutOtherServicesBinding(@NonNull CardView rootView, @NonNull View badgeContactService,
            @NonNull FrameLayout flContactService, @NonNull TextView tvAccountManagement,
            @NonNull TextView tvMoreSettings, @NonNull TextView tvScreenCasting) {
        this.rootView = rootView;
        this.badgeContactService = badgeContactService;
        this.flContactService = flContactService;
        this.tvAccountManagement = tvAccountManagement;
        this.tvMoreSettings = tvMoreSettings;
        this.tvScreenCasting = tvScreenCasting;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOtherServicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOtherServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater returning the layout root rather than parent, which bind needs.
        View root = inflater.inflate(R.layout.layout_other_services, parent, false);
        // Calling with attachToParent true and a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOtherServicesBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.badgeContactService;
            // Lookups search beneath rootView and return null for an unknown id rather than
            // throwing, hence the explicit checks.
            View badgeContactService = ViewBindings.findChildViewById(rootView, id);
            if (badgeContactService == null) {
                break missingId;
            }
            id = R.id.flContactService;
            FrameLayout flContactService = ViewBindings.findChildViewById(rootView, id);
            if (flContactService == null) {
                break missingId;
            }
            id = R.id.tvAccountManagement;
            TextView tvAccountManagement = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountManagement == null) {
                break missingId;
            }
            id = R.id.tvMoreSettings;
            TextView tvMoreSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreSettings == null) {
                break missingId;
            }
            id = R.id.tvScreenCasting;
            TextView tvScreenCasting = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenCasting == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root is cast to CardView here and
            // throws ClassCastException for any other root type.
            return new LayoutOtherServicesBinding((CardView) rootView, badgeContactService,
                    flContactService, tvAccountManagement, tvMoreSettings, tvScreenCasting);
        }
        // id keeps the value set just before the failing check; a missing tvMoreSettings is
        // reported after the three earlier views were found, and tvScreenCasting is never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
