package com.dortavio.tdd.player.video

/**
 * Supplies a play auth string for a video ID, suspending until it is available.
 */
interface PlayAuthProvider {
    suspend fun fetchPlayAuth(videoId: String): String
}
