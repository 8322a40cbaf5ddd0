/*
 * Invocable action that maps an IPlayer state code onto the wrapper's State, covering only the
 * started, paused, completion and error codes.
 */
package com.dortavio.tdd.player.video

import com.aliyun.player.IPlayer

internal class StateAction(
    private val player: SimpleVidAuthListPlayer,
    private val newState: Int
) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        // Player states from IPlayer; the others leave the state as it is.
        when (newState) {
            IPlayer.started -> player.updateState(SimpleVidAuthListPlayer.State.PLAYING)
            IPlayer.paused -> player.updateState(SimpleVidAuthListPlayer.State.PAUSED)
            // Unlike CompletionAction, this sets COMPLETED without firing onCompletion or moving
            // to the next item.
            IPlayer.completion -> player.updateState(SimpleVidAuthListPlayer.State.COMPLETED)
            IPlayer.error -> player.updateState(SimpleVidAuthListPlayer.State.ERROR)
        }
    }
}
