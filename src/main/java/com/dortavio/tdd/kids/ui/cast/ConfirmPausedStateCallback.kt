/*
 * Checks the device's transport state after a pause request and reports through
 * helper.dispatchPauseResult. It reports true once the state reads PAUSED_PLAYBACK or STOPPED, and
 * false once attempts run out. Each retry is posted on helper.reconnectHandler 200 ms later and
 * calls helper.confirmPausedState with retryCount set to attempt plus one. callbackDone,
 * requestGeneration and onResult are passed through unchanged, so every attempt reports with the
 * same values.
 */
package com.dortavio.tdd.kids.ui.cast

import com.android.cast.dlna.dmc.control.DeviceControl
import com.android.cast.dlna.dmc.control.ServiceActionCallback
import com.dortavio.tdd.core.util.TddLogger
import kotlin.jvm.internal.Ref
import org.fourthline.cling.support.model.TransportInfo
import org.fourthline.cling.support.model.TransportState

/**
 * 切换设备前确认设备已进入暂停或停止状态，未确认时每 200ms 重查，最多 8 次。
 */
class ConfirmPausedStateCallback(
    private val helper: KidsCastScreenHelper,
    private val attempt: Int,
    private val requestGeneration: Long,
    private val callbackDone: Ref.BooleanRef,
    private val onResult: (Boolean) -> Unit,
    private val control: DeviceControl,
) : ServiceActionCallback<TransportInfo>() {
    override fun onSuccess(result: TransportInfo) {
        val state = result.currentTransportState
        // The state is stored on the helper before deciding, so lastTransportState reflects this
        // read even when another check follows.
        helper.lastTransportState = state
        if (state == TransportState.PAUSED_PLAYBACK || state == TransportState.STOPPED) {
            helper.dispatchPauseResult(
                callbackDone,
                requestGeneration,
                onResult,
                true,
                "confirmed_state_$state"
            )
            return
        }
        // At attempt 7 or higher no retry is posted, and the result is false with the last state
        // read placed in the reason.
        if (attempt >= 7) {
            helper.dispatchPauseResult(
                callbackDone,
                requestGeneration,
                onResult,
                false,
                "confirm_timeout_last_state_$state"
            )
            return
        }
        TddLogger.d(
            "KidsCastStopTrace",
            "pauseForDeviceSwitch confirm retry attempt=${attempt + 1}, state=$state, requestGen=$requestGeneration"
        )
        helper.reconnectHandler.postDelayed({
            helper.confirmPausedState(
                control,
                requestGeneration,
                callbackDone,
                onResult,
                retryCount = attempt + 1
            )
        }, 200)
    }

    override fun onFailure(msg: String) {
        // A failed query counts as an attempt just like an unconfirmed state, so both kinds of
        // outcome share the same limit of attempt 7 before reporting false.
        if (attempt >= 7) {
            helper.dispatchPauseResult(
                callbackDone,
                requestGeneration,
                onResult,
                false,
                "confirm_transport_failed_$msg"
            )
            return
        }
        TddLogger.w(
            "KidsCastStopTrace",
            "pauseForDeviceSwitch confirm transport failed attempt=${attempt + 1}, msg=$msg, requestGen=$requestGeneration"
        )
        helper.reconnectHandler.postDelayed({
            helper.confirmPausedState(
                control,
                requestGeneration,
                callbackDone,
                onResult,
                retryCount = attempt + 1
            )
        }, 200)
    }
}
