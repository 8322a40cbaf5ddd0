/*
 * Invocable completion action that reports the finished item and its index, then either starts the
 * next item or marks the player COMPLETED.
 */
package com.dortavio.tdd.player.video

internal class CompletionAction(private val player: SimpleVidAuthListPlayer) : () -> Unit {
    override fun invoke() {
        if (player.released) return

        val item = player.getCurrentItem()
        val index = player.getCurrentIndex()
        // Skipped when no item is current or the index is negative.
        if (item != null && index >= 0) {
            player.onCompletion?.invoke(item, index)
        }

        // If autoPlayNext is off, or getNextIndex returns null, the state becomes COMPLETED.
        val nextIdx = if (player.autoPlayNext) player.getNextIndex() else null
        if (nextIdx != null) {
            player.playInternal(nextIdx)
        } else {
            player.updateState(SimpleVidAuthListPlayer.State.COMPLETED)
        }
    }
}
