/*
 * Invocable action for a successful track switch that reports the new definition through
 * onDefinitionChanged, and only does so for video tracks.
 */
package com.dortavio.tdd.player.video

import com.aliyun.player.AliPlayer
import com.aliyun.player.nativeclass.TrackInfo

internal class ChangedSuccessAction(
    private val player: SimpleVidAuthListPlayer,
    private val trackInfo: TrackInfo?,
    private val aliPlayer: AliPlayer
) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        // A null track, a non-video track, or a track whose definition cannot be resolved ends the
        // action without a callback.
        val resolvedTrack = trackInfo ?: return
        if (!player.isVideoTrackType(resolvedTrack.type)) return

        val trackInfos = aliPlayer.mediaInfo?.trackInfos
        // Whether the definition is named by resolution depends on the whole video track list from
        // the current media info, not only on the track that was switched.
        val preferResolutionDefinition = player.shouldPreferResolutionDefinition(player.getVideoTracks(trackInfos))
        val definition = player.resolveTrackDefinition(resolvedTrack, preferResolutionDefinition) ?: return
        player.onDefinitionChanged?.invoke(definition)
    }
}
