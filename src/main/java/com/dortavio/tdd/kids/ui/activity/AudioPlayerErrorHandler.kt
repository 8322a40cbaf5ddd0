/*
 * Reacts to a player error by logging its message under a fixed tag, then showing a "playback
 * failed, try again later" toast.
 */
package com.dortavio.tdd.kids.ui.activity

import com.aliyun.player.bean.ErrorInfo
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils

internal object AudioPlayerErrorHandler : (ErrorInfo) -> Unit {
    override fun invoke(errorInfo: ErrorInfo) {
        TddLogger.e("QingcaiDetectiveAudio", "播放错误: ${errorInfo.msg}")
        ToastUtils.show( "播放失败，请稍后重试")
    }
}
