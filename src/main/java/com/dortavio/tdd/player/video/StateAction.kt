package com.dortavio.tdd.player.video

internal class StateAction(
    private val player: SimpleVidAuthListPlayer,
    private val newState: Int
) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        // Raw player state codes: 3 started, 4 paused, 6 completion, 7 error
        when (newState) {
            3 -> player.updateState(SimpleVidAuthListPlayer.State.PLAYING)
            4 -> player.updateState(SimpleVidAuthListPlayer.State.PAUSED)
            6 -> player.updateState(SimpleVidAuthListPlayer.State.COMPLETED)
            7 -> player.updateState(SimpleVidAuthListPlayer.State.ERROR)
        }
    }
}
