package com.dortavio.tdd.player.video

internal class ProgressAction(
    private val player: SimpleVidAuthListPlayer,
    private val positionMs: Long,
    private val durationMs: Long
) : () -> Unit {
    /**
     * Forwards position and duration in milliseconds unless the player was released.
     */
    override fun invoke() {
        if (player.released) return
        player.onProgress?.invoke(positionMs, durationMs)
    }
}
