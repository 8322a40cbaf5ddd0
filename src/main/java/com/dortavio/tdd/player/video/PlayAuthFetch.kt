/*
 * Gets a play auth for an item by passing its videoId to playAuthProvider.
 */
package com.dortavio.tdd.player.video

internal suspend fun SimpleVidAuthListPlayer.fetchPlayAuth(item: VidAuthVideoItem): String {
    return playAuthProvider.fetchPlayAuth(item.videoId)
}
