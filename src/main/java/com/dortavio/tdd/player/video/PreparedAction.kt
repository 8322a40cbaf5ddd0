/*
 * Invocable action run when preparation finishes: it turns on adaptive track selection if
 * enableAutoDefinition is set, then marks the player READY.
 */
package com.dortavio.tdd.player.video

import com.aliyun.player.AliPlayer

internal class PreparedAction(
    private val player: SimpleVidAuthListPlayer,
    private val aliPlayer: AliPlayer
) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        if (player.enableAutoDefinition) {
            player.enableAdaptiveTrackSelection(aliPlayer, "onPrepared")
        }
        player.updateState(SimpleVidAuthListPlayer.State.READY)
    }
}
