/*
 * Invocable action that tells onLoadingStatusChanged that loading started, unless the player is
 * released.
 */
package com.dortavio.tdd.player.video

internal class LoadingBeginAction(private val player: SimpleVidAuthListPlayer) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        player.onLoadingStatusChanged?.invoke(true)
    }
}
