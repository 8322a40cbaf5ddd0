package com.dortavio.tdd.player.video

import com.aliyun.player.IPlayer

internal class StateAction(
    private val player: SimpleVidAuthListPlayer,
    private val newState: Int
) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        // Raw player state codes: 3 started, 4 paused, 6 completion, 7 error
        when (newState) {
            IPlayer.started -> player.updateState(SimpleVidAuthListPlayer.State.PLAYING)
            IPlayer.paused -> player.updateState(SimpleVidAuthListPlayer.State.PAUSED)
            IPlayer.completion -> player.updateState(SimpleVidAuthListPlayer.State.COMPLETED)
            IPlayer.error -> player.updateState(SimpleVidAuthListPlayer.State.ERROR)
        }
    }
}
