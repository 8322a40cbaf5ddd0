/*
 * Drives the cast overlay of a player-screen binding while a simple video plays on a remote
 * device. Callers switch it between hidden, playing, disconnected and reconnecting states, then
 * push play-state and progress updates into the same views. Time text and Long-to-Int conversion
 * come from the two injected functions, so how the seek bar scales long durations depends on what
 * safeToInt returns.
 */
package com.dortavio.tdd.kids.ui.activity

import android.view.View
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.LayoutKidsPlayerScreenCostBinding

/**
 * Overlay renderer for the simple-video cast path.
 */
class KidsSimpleVideoCastOverlayRenderer(
    private val binding: LayoutKidsPlayerScreenCostBinding,
    private val formatTime: (Long) -> String,
    private val safeToInt: (Long) -> Int,
) {

    /**
     * Clears both the container and the error row, so the next show call starts without an error
     * row left over from before.
     */
    fun hide() {
        binding.kidsScreenCostFl.visibility = View.GONE
        binding.kidsLlCastError.visibility = View.GONE
    }

    /**
     * The error states hide the state and device-name labels, so this method makes them visible
     * again and hides the error row.
     */
    fun showPlaying(deviceName: String, videoTitle: String, castIsPlaying: Boolean) {
        binding.kidsScreenCostFl.visibility = View.VISIBLE
        binding.kidsTvTitleCast.text = videoTitle
        binding.kidsTvScreenCostState.text =
            binding.root.context.getString(R.string.kids_screen_costting)
        binding.kidsTvScreenCostTvName.text = deviceName
        binding.kidsLlCastError.visibility = View.GONE
        binding.kidsTvScreenCostState.visibility = View.VISIBLE
        binding.kidsTvScreenCostTvName.visibility = View.VISIBLE
        updatePlayStateIcon(castIsPlaying)
    }

    /**
     * Disconnected differs from reconnecting only in its status text and in showing the restart
     * view.
     */
    fun showDisconnected() {
        binding.kidsScreenCostFl.visibility = View.VISIBLE
        binding.kidsLlCastError.visibility = View.VISIBLE
        binding.kidsTvRestart.visibility = View.VISIBLE
        binding.kidsTvScreenCostStatus.text =
            binding.root.context.getString(R.string.kids_cast_disconnected_status)
        binding.kidsTvScreenCostState.visibility = View.GONE
        binding.kidsTvScreenCostTvName.visibility = View.GONE
    }

    /**
     * The restart view is hidden here, unlike in showDisconnected.
     */
    fun showReconnecting() {
        binding.kidsScreenCostFl.visibility = View.VISIBLE
        binding.kidsLlCastError.visibility = View.VISIBLE
        binding.kidsTvRestart.visibility = View.GONE
        binding.kidsTvScreenCostStatus.text =
            binding.root.context.getString(R.string.kids_cast_reconnecting_status)
        binding.kidsTvScreenCostState.visibility = View.GONE
        binding.kidsTvScreenCostTvName.visibility = View.GONE
    }

    /**
     * Shows the pause icon while the remote device is playing and the play icon otherwise; both
     * icons come from the player module's resources.
     */
    fun updatePlayStateIcon(castIsPlaying: Boolean) {
        val iconRes = if (castIsPlaying) {
            com.dortavio.tdd.player.R.mipmap.alivc_playstate_pause
        } else {
            com.dortavio.tdd.player.R.mipmap.alivc_playstate_play
        }
        binding.kidsVideoCastScreenStateIcon.setImageResource(iconRes)
    }

    /**
     * Max is set before progress because SeekBar clamps progress to the current max. With an old
     * max of 0 and a position of 5000, setting progress first would leave the bar at 0.
     */
    fun updateProgress(positionMs: Long, durationMs: Long) {
        binding.kidsCastScreenSeekBar.max = safeToInt(durationMs)
        binding.kidsCastScreenSeekBar.progress = safeToInt(positionMs)
        binding.kidsCastScreenPosition.text = formatTime(positionMs)
        binding.kidsCastScreenDuration.text = formatTime(durationMs)
    }

    /**
     * The displayed position stays pinned to [lockedPositionMs].
     */
    fun updateProgressLocked(lockedPositionMs: Long, durationMs: Long) {
        // These are the same steps as updateProgress, using the locked value in place of a live
        // position.
        binding.kidsCastScreenSeekBar.max = safeToInt(durationMs)
        binding.kidsCastScreenSeekBar.progress = safeToInt(lockedPositionMs)
        binding.kidsCastScreenPosition.text = formatTime(lockedPositionMs)
        binding.kidsCastScreenDuration.text = formatTime(durationMs)
    }

    /**
     * Only the duration label changes; the seek-bar max keeps its last value.
     */
    fun updateDuration(durationMs: Long) {
        binding.kidsCastScreenDuration.text = formatTime(durationMs)
    }
}
