package com.dortavio.tdd.player.video

/**
 * Invocable action that sets the player to PLAYING and also reports loading as ended.
 */
internal class PlayingAction(private val player: SimpleVidAuthListPlayer) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        player.updateState(SimpleVidAuthListPlayer.State.PLAYING)
        player.onLoadingStatusChanged?.invoke(false)
    }
}
