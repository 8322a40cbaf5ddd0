/*
 * Receives the result of one stop request. On success it asks the helper to finish with STOPPED.
 * On failure it either schedules helper.attemptStop again on reconnectHandler with the attempt
 * number raised by one, or hands over to helper.tryPauseAsStopFallback once the attempt limit is
 * reached.
 */
package com.dortavio.tdd.kids.ui.cast

import com.android.cast.dlna.dmc.control.DeviceControl
import com.android.cast.dlna.dmc.control.ServiceActionCallback
import com.dortavio.tdd.core.util.TddLogger
import org.fourthline.cling.support.model.TransportState

/**
 * 停止投屏的回调：失败时延迟重试，超过重试次数后改用暂停兜底。
 */
class AttemptStopCallback(
    private val attempt: Int,
    private val helper: KidsCastScreenHelper,
    private val control: DeviceControl,
) : ServiceActionCallback<Unit>() {
    override fun onSuccess(result: Unit) {
        TddLogger.d("KidsCastScreenHelper", "投屏已停止")
        TddLogger.d("KidsCastStopTrace", "attemptStop success at attempt=$attempt")
        // The reason string carries the attempt number, so logs show which try stopped the device.
        helper.completeStopAndExit(TransportState.STOPPED, "stop_success_attempt_$attempt")
    }

    override fun onFailure(msg: String) {
        TddLogger.e("KidsCastScreenHelper", "停止失败: $msg, attempt=$attempt")
        TddLogger.e("KidsCastStopTrace", "attemptStop failed: $msg, attempt=$attempt")
        // An attempt below 4 retries after 350 ms; for example, a failure at attempt 3 posts
        // attempt 4, and a failure at attempt 4 goes to the pause fallback instead.
        if (attempt < 4) {
            helper.reconnectHandler.postDelayed({
                helper.attemptStop(control, attempt + 1)
            }, 350)
        } else {
            helper.tryPauseAsStopFallback(control, "stop_failure_after_retry")
        }
    }
}
