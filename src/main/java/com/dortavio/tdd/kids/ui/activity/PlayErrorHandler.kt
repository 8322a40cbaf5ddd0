/*
 * Handles a player ErrorInfo by logging its message under the KidsKnowledgeAudio tag, then showing
 * the user a toast saying playback failed and to try again later.
 */
package com.dortavio.tdd.kids.ui.activity

import com.aliyun.player.bean.ErrorInfo
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils

/**
 * Handler for playback errors.
 */
private object PlayErrorHandler : (ErrorInfo) -> Unit {
    override fun invoke(errorInfo: ErrorInfo) {
        TddLogger.e("KidsKnowledgeAudio", "播放错误: ${errorInfo.msg}")
        ToastUtils.show("播放失败，请稍后重试")
    }
}
