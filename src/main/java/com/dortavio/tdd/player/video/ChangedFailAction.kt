/*
 * Invocable action for a failed definition switch that only logs the error message and changes no
 * player state.
 */
package com.dortavio.tdd.player.video

import com.aliyun.player.bean.ErrorInfo
import com.dortavio.tdd.core.util.TddLogger

internal class ChangedFailAction(
    private val player: SimpleVidAuthListPlayer,
    private val errorInfo: ErrorInfo?
) : () -> Unit {
    override fun invoke() {
        if (player.released) return
        // errorInfo may be null, and then the logged message reads null.
        TddLogger.w("SimpleVidAuthListPlayer", "清晰度切换失败: ${errorInfo?.msg}")
    }
}
