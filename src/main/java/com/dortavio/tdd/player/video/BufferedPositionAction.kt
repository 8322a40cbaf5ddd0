/*
 * Invocable action that passes the buffered position and duration, in milliseconds, to
 * onBufferedPosition, and does nothing once the player is released.
 */
package com.dortavio.tdd.player.video

internal class BufferedPositionAction(
    private val player: SimpleVidAuthListPlayer,
    private val bufferedPositionMs: Long,
    private val durationMs: Long
) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        player.onBufferedPosition?.invoke(bufferedPositionMs, durationMs)
    }
}
