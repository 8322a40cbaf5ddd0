/*
 * Connects a SurfaceHolder to the player's AliPlayer, attaching the display when the surface is
 * created and redrawing when its size or format changes.
 */
package com.dortavio.tdd.player.video

import android.view.SurfaceHolder

class SurfaceCallback(private val player: SimpleVidAuthListPlayer) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        // Does nothing if aliPlayer is null at that moment.
        player.aliPlayer?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        player.aliPlayer?.redraw()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) { }
}
