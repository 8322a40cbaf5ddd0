/*
 * Invocable action that passes the loading percent and network speed to onLoadingProgress, and is
 * skipped once the player is released.
 */
package com.dortavio.tdd.player.video

internal class LoadingProgressAction(
    private val player: SimpleVidAuthListPlayer,
    private val percent: Int,
    private val netSpeed: Float
) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        player.onLoadingProgress?.invoke(percent, netSpeed)
    }
}
