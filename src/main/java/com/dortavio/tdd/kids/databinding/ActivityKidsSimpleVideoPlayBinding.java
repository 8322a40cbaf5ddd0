/*
 * Binds the layout R.layout.activity_kids_simple_video_play. Its RelativeLayout root holds a
 * SurfaceView, a TddLoadingView and four container views that each carry their own layout. For
 * each container, bind finds the view by id and passes it straight to that layout's binding class,
 * so the four fields hold nested binding objects rather than plain views, and their children are
 * reached through those objects. If any of the six ids is absent under the root, construction
 * stops with a NullPointerException naming it.
 */
package com.dortavio.tdd.kids.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.kids.R;
import com.dortavio.tdd.player.view.TddLoadingView;

public final class ActivityKidsSimpleVideoPlayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a binding, not a view, built by passing the view found under R.id.kidsAudioModeOverlay
     * to LayoutKidsAudioModeBinding.bind.
     */
    @NonNull
    public final LayoutKidsAudioModeBinding kidsAudioModeOverlay;

    @NonNull
    public final LayoutKidsDailyLimitOverlayBinding kidsDailyLimitOverlay;

    @NonNull
    public final LayoutKidsPlayerScreenCostBinding kidsScreenCostOverlay;

    @NonNull
    public final TddLoadingView loadingView;

    @NonNull
    public final KidsVideoPlayerControlBarBinding playerControlOverlay;

    @NonNull
    public final SurfaceView videoSurface;

    private ActivityKidsSimpleVideoPlayBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutKidsAudioModeBinding kidsAudioModeOverlay,
            @NonNull LayoutKidsDailyLimitOverlayBinding kidsDailyLimitOverlay,
            @NonNull LayoutKidsPlayerScreenCostBinding kidsScreenCostOverlay,
            @NonNull TddLoadingView loadingView,
            @NonNull KidsVideoPlayerControlBarBinding playerControlOverlay,
            @NonNull SurfaceView videoSurface) {
        this.rootView = rootView;
        this.kidsAudioModeOverlay = kidsAudioModeOverlay;
        this.kidsDailyLimitOverlay = kidsDailyLimitOverlay;
        this.kidsScreenCostOverlay = kidsScreenCostOverlay;
        this.loadingView = loadingView;
        this.playerControlOverlay = playerControlOverlay;
        this.videoSurface = videoSurface;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKidsSimpleVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKidsSimpleVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_kids_simple_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKidsSimpleVideoPlayBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.kidsAudioModeOverlay;
            // Typed as a plain View because the container's class is left to
            // LayoutKidsAudioModeBinding.bind, which receives it next.
            View kidsAudioModeOverlay = ViewBindings.findChildViewById(rootView, id);
            if (kidsAudioModeOverlay == null) {
                break missingId;
            }
            // The nested bind runs at once, before the later ids are looked up, so anything it
            // throws comes ahead of the checks for kidsDailyLimitOverlay, loadingView and the
            // rest.
            LayoutKidsAudioModeBinding binding_kidsAudioModeOverlay = LayoutKidsAudioModeBinding.bind(kidsAudioModeOverlay);

            id = R.id.kidsDailyLimitOverlay;
            View kidsDailyLimitOverlay = ViewBindings.findChildViewById(rootView, id);
            if (kidsDailyLimitOverlay == null) {
                break missingId;
            }
            LayoutKidsDailyLimitOverlayBinding binding_kidsDailyLimitOverlay = LayoutKidsDailyLimitOverlayBinding.bind(kidsDailyLimitOverlay);

            id = R.id.kidsScreenCostOverlay;
            View kidsScreenCostOverlay = ViewBindings.findChildViewById(rootView, id);
            if (kidsScreenCostOverlay == null) {
                break missingId;
            }
            LayoutKidsPlayerScreenCostBinding binding_kidsScreenCostOverlay = LayoutKidsPlayerScreenCostBinding.bind(kidsScreenCostOverlay);

            id = R.id.loadingView;
            // Assigned straight to TddLoadingView, so a view of another class under this id throws
            // ClassCastException instead of the missing-view error.
            TddLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.playerControlOverlay;
            View playerControlOverlay = ViewBindings.findChildViewById(rootView, id);
            if (playerControlOverlay == null) {
                break missingId;
            }
            KidsVideoPlayerControlBarBinding binding_playerControlOverlay = KidsVideoPlayerControlBarBinding.bind(playerControlOverlay);

            id = R.id.videoSurface;
            SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
            if (videoSurface == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout; the four nested bindings fill the
            // constructor slots that other binding classes use for views.
            return new ActivityKidsSimpleVideoPlayBinding((RelativeLayout) rootView,
                    binding_kidsAudioModeOverlay, binding_kidsDailyLimitOverlay,
                    binding_kidsScreenCostOverlay, loadingView, binding_playerControlOverlay,
                    videoSurface);
        }
        // Only the six lookups made directly in this method lead here, and id names the first of
        // them that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
