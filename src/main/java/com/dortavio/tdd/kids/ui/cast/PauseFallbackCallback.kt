/*
 * Handles the result of a pause sent as a fallback stop. On success the stop counts as complete,
 * and the helper is told so with a paused transport state and a tag that carries the given reason.
 * On failure the helper aborts the stop with a retry message for the user.
 */
package com.dortavio.tdd.kids.ui.cast

import com.android.cast.dlna.dmc.control.ServiceActionCallback
import com.dortavio.tdd.core.util.TddLogger

import org.fourthline.cling.support.model.TransportState

internal class PauseFallbackCallback(
    private val reason: String,
    private val helper: KidsCastScreenHelper
) : ServiceActionCallback<Unit>() {
    override fun onSuccess(result: Unit) {
        TddLogger.w("KidsCastScreenHelper", "pause \u515c\u5e95\u6210\u529f\uff0c\u6309\u9000\u51fa\u6295\u5c4f\u5904\u7406")
        TddLogger.w("KidsCastStopTrace", "pause fallback success, reason=$reason")
        helper.completeStopAndExit(
            TransportState.PAUSED_PLAYBACK,
            "pause_fallback_success_$reason"
        )
    }

    override fun onFailure(msg: String) {
        TddLogger.e("KidsCastScreenHelper", "pause \u515c\u5e95\u5931\u8d25: $msg")
        TddLogger.e("KidsCastStopTrace", "pause fallback failed: $msg, reason=$reason")
        helper.abortStopWithFailure("\u505c\u6b62\u6295\u5c4f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
    }
}
