/*
 * Invocable action that logs the error code and message, moves the player to ERROR, then passes
 * the same text to onError.
 */
package com.dortavio.tdd.player.video

import com.aliyun.player.bean.ErrorInfo
import com.dortavio.tdd.core.util.TddLogger

internal class ErrorAction(
    private val player: SimpleVidAuthListPlayer,
    private val errorInfo: ErrorInfo
) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        val code = errorInfo.code
        val msg = errorInfo.msg
        val errorText = "播放错误: code=$code, msg=$msg"
        TddLogger.e("SimpleVidAuthListPlayer", errorText)
        // The state is set before onError runs, so the listener already sees ERROR, and the second
        // argument is always null.
        player.updateState(SimpleVidAuthListPlayer.State.ERROR)
        player.onError?.invoke(errorText, null)
    }
}
