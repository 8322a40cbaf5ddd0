/*
 * Holds typed references to the views of the activity_challenge_certificate layout, whose root is
 * a LinearLayout. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each required child by id and only then calls the private constructor, so every public field is
 * non-null once a binding exists. bind can also be called directly on a tree inflated elsewhere.
 */
package com.dortavio.tdd.challenge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.challenge.R;

@SuppressWarnings("null")
public final class ActivityChallengeCertificateBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnSeason1;

    @NonNull
    public final TextView btnSeason2;

    @NonNull
    public final TextView btnSeason3;

    @NonNull
    public final TextView btnSeason4;

    @NonNull
    public final LinearLayout llSeasonButtons;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rlBar;

    @NonNull
    public final HorizontalScrollView scrollSeasonButtons;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which has already checked that none of these
     * views is missing.
     */
    private ActivityChallengeCertificateBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull TextView btnSeason1, @NonNull TextView btnSeason2, @NonNull TextView btnSeason3,
            @NonNull TextView btnSeason4, @NonNull LinearLayout llSeasonButtons, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout rlBar, @NonNull HorizontalScrollView scrollSeasonButtons,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSeason1 = btnSeason1;
        this.btnSeason2 = btnSeason2;
        this.btnSeason3 = btnSeason3;
        this.btnSeason4 = btnSeason4;
        this.llSeasonButtons = llSeasonButtons;
        this.recyclerView = recyclerView;
        this.rlBar = rlBar;
        this.scrollSeasonButtons = scrollSeasonButtons;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChallengeCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChallengeCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params, but attachment is forced off here and done by
        // hand below. This way bind always receives the inflated layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_challenge_certificate, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChallengeCertificateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before each lookup, so after a break it holds the id of the first missing
        // view, and checks run in field order. Example: if btnBack is found but btnSeason1 is not,
        // the block exits with id equal to R.id.btnSeason1 and no later ids are checked.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSeason1;
            TextView btnSeason1 = ViewBindings.findChildViewById(rootView, id);
            if (btnSeason1 == null) {
                break missingId;
            }

            id = R.id.btnSeason2;
            TextView btnSeason2 = ViewBindings.findChildViewById(rootView, id);
            if (btnSeason2 == null) {
                break missingId;
            }

            id = R.id.btnSeason3;
            TextView btnSeason3 = ViewBindings.findChildViewById(rootView, id);
            if (btnSeason3 == null) {
                break missingId;
            }

            id = R.id.btnSeason4;
            TextView btnSeason4 = ViewBindings.findChildViewById(rootView, id);
            if (btnSeason4 == null) {
                break missingId;
            }

            id = R.id.llSeasonButtons;
            LinearLayout llSeasonButtons = ViewBindings.findChildViewById(rootView, id);
            if (llSeasonButtons == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlBar;
            ConstraintLayout rlBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBar == null) {
                break missingId;
            }

            id = R.id.scrollSeasonButtons;
            HorizontalScrollView scrollSeasonButtons = ViewBindings.findChildViewById(rootView, id);
            if (scrollSeasonButtons == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with ClassCastException.
            return new ActivityChallengeCertificateBinding((LinearLayout) rootView, btnBack, btnSeason1, btnSeason2,
                    btnSeason3, btnSeason4, llSeasonButtons, recyclerView, rlBar, scrollSeasonButtons, tvTitle);
        }
        // Turns the numeric id into its full resource name, so the message reads "Missing required
        // view with ID: " followed by the name of the view, for example btnSeason1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
