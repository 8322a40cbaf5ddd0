/*
 * Handles each progress poll. A success resets the failure streak, records the callback time,
 * sends position and duration in milliseconds to the helper, then queries transport state with a
 * TransportStateCallback. A failure raises the streak, and at three calls
 * helper.handleDeviceUnavailable.
 */
package com.dortavio.tdd.kids.ui.cast

import android.os.SystemClock
import com.android.cast.dlna.dmc.control.DeviceControl
import com.android.cast.dlna.dmc.control.ServiceActionCallback
import com.dortavio.tdd.core.util.TddLogger
import org.fourthline.cling.support.model.PositionInfo

/**
 * 播放进度轮询回调：更新进度，连续失败 3 次判定设备断开。
 */
class PositionCallback(
    private val helper: KidsCastScreenHelper,
    private val control: DeviceControl,
) : ServiceActionCallback<PositionInfo>() {
    override fun onSuccess(result: PositionInfo) {
        result.let { positionInfo ->
            helper.progressFailureStreak = 0
            helper.lastProgressCallbackElapsedMs = SystemClock.elapsedRealtime()
            // Duration is written only while it is still 0, so a device reporting 0 seconds leaves
            // it at 0 and it is set again on the next poll.
            if (helper.durationMillSeconds == 0L) {
                helper.durationMillSeconds = positionInfo.trackDurationSeconds * 1000
            }
            // Seconds become milliseconds; for example, 75 elapsed and 600 total seconds give
            // 75000 and 600000.
            val position = positionInfo.trackElapsedSeconds * 1000
            val duration = positionInfo.trackDurationSeconds * 1000
            helper.updateCastProgress(position, duration)
            helper.updateFinishDetectionProgress(position, duration)
            control.getTransportInfo(TransportStateCallback(helper))
        }
    }

    override fun onFailure(msg: String) {
        // Only consecutive failures add up, since any success resets the streak to 0.
        helper.progressFailureStreak++
        TddLogger.w("KidsCastScreenHelper", "获取进度失败: $msg, failureStreak=${helper.progressFailureStreak}/3")
        TddLogger.w(
            "KidsCastStopTrace",
            "progress poll failed streak=${helper.progressFailureStreak}/3, msg=$msg, device=${helper.currentDevice?.details?.friendlyName}"
        )
        if (helper.progressFailureStreak >= 3) {
            helper.handleDeviceUnavailable(
                "progress_failure_${helper.progressFailureStreak}",
                "电视已断开，请重新投屏"
            )
        }
    }
}
