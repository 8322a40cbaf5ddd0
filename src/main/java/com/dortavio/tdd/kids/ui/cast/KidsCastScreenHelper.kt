/*
 * Drives one DLNA casting session from an Android screen. It connects to a renderer through
 * DLNACastManager, loads a URL, starts playback and seeks to a resume point, then polls position
 * once per second to report progress, detect the end of playback, notice another sender taking the
 * renderer over, and catch a lost connection. Two counters order the async work:
 * castCommandGeneration makes callbacks of superseded session-level commands stale, and
 * castControlGeneration tags each seek, pause and play so only the newest reports back. Stop,
 * release and device-loss paths each tear down the same shared fields and notify
 * OnCastScreenListener. A saved CastReconnectState lets a later UDN search restart the same video
 * at its last position, and the companion object holds the latest instance and a selected device.
 */
package com.dortavio.tdd.kids.ui.cast

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.OnDeviceRegistryListener
import com.android.cast.dlna.dmc.control.DeviceControl
import com.android.cast.dlna.dmc.control.OnDeviceControlListener
import com.android.cast.dlna.dmc.control.ServiceActionCallback
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import java.util.Formatter
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.support.lastchange.EventedValue
import org.fourthline.cling.support.model.PositionInfo
import org.fourthline.cling.support.model.TransportInfo
import org.fourthline.cling.support.model.TransportState

/**
 * 投屏助手
 * 
 * 功能：
 * - 管理投屏逻辑
 * - 进度轮询
 * - 设备连接管理
 * - 断点重连
 */
class KidsCastScreenHelper(internal var activity: Activity?) {

    /**
     * 投屏监听器
     */
    interface OnCastScreenListener {
        /**
         * Called on the UI thread after the URI load succeeds and play has been issued, with the
         * renderer's friendly name; it does not wait for the resume seek to finish.
         */
        fun onCastStarted(deviceName: String, videoTitle: String)
        /**
         * Sent by completeStopAndExit and by handleDeviceUnavailable after the device and control
         * fields are cleared; on device loss it is followed by onCastFailed.
         */
        fun onCastExit()
        fun onCastFailed(errorMsg: String)
        /**
         * Sent at most once per loaded video, when finish detection decides the end was reached; a
         * user stop suppresses it.
         */
        fun onCastFinished()
        /**
         * Both values are milliseconds converted from the renderer's whole-second position info,
         * so they move in steps of 1000.
         */
        fun onProgressUpdate(currentPosition: Long, duration: Long)
        // 设备断开通知
        fun onDeviceDisconnected()
        /**
         * requestToken is the value returned by seekTo, pause or play; results for a superseded
         * token or a replaced control are not delivered, so a caller can match the token against
         * its latest action.
         */
        fun onCastControlFailed(action: String, errorMsg: String, requestToken: Long)
        fun onCastControlSucceeded(action: String, requestToken: Long)
    }

    // DLNA设备控制
    var deviceControl: DeviceControl? = null
        /**
         * Assigned from DLNACastManager.connectDevice as soon as a connection is requested, before
         * onConnected fires, and nulled by every teardown path; isCasting only reports whether it
         * is non-null.
         */
        private set

    // 是否已连接设备
    private var isDeviceConnected = false
    /**
     * Set by stop and cleared only when startCasting begins again or a failed stop is rolled back;
     * while true, isCastCommandValid fails and finish, takeover and device-loss handling stay
     * silent.
     */
    private var isUserStoppingCast = false
    /**
     * True from the start of stop until completeStopAndExit runs; it blocks duplicate stop calls
     * and lets attemptStop, the pause fallback and abortStopWithFailure ignore late callbacks.
     */
    private var stopInProgress = false
    /**
     * Set by release; completeStopAndExit reads it to also discard the position poller, then
     * clears it.
     */
    private var isReleasing = false
    /**
     * Latest known renderer state, fed by transport events and by successful play or pause; null
     * means unknown, which makes isRemotePlaying return null.
     */
    internal var lastTransportState: TransportState? = null
    /**
     * Pending connect watchdog from scheduleConnectTimeout; removed once onConnected arrives or
     * the session is torn down.
     */
    private var connectTimeoutRunnable: Runnable? = null

    // 投屏监听器
    internal var castScreenListener: OnCastScreenListener? = null

    /**
     * Main-looper Handler behind the delayed tasks: connect timeout, seek wait, pause
     * confirmation, silence watchdog and reconnect steps, so those bodies run on the main thread.
     */
    internal val reconnectHandler = Handler(Looper.getMainLooper())
    private var stopTimeoutRunnable: Runnable? = null

    // 当前投屏会话信息
    private var currentVideoUrl: String = ""
    private var currentVideoTitle: String = ""
    /**
     * Milliseconds; set to the requested start at connect, after each successful seek and on each
     * progress update, and used as a fallback point by reconnectDevice and
     * tryDispatchFinishByStopped.
     */
    private var lastKnownPosition: Long = 0L

    // 断点重连
    private var reconnectState: CastReconnectState? = null

    /**
     * Incremented by every session-level command or teardown (start, URI load, device-switch
     * pause, stop, release, connect timeout, device loss); an async callback holding an older
     * value is rejected by isCastCommandValid.
     */
    internal var castCommandGeneration: Long = 0L

    /**
     * Copy of the generation taken by startCasting. setAVTransportURI bumps castCommandGeneration
     * right after connect, so onDisconnected compares against this field to still recognise its
     * own session.
     */
    private var castSessionGeneration: Long = 0L

    /**
     * Source of the tokens returned by seekTo, pause and play; for example pause returns 5 and a
     * following play returns 6, so a late pause success sees 5 != 6 and does not notify the
     * listener.
     */
    internal var castControlGeneration: Long = 0L

    // 投屏器进度轮询
    internal var positionHandler: CircleMessageHandler? = null

    // 视频总时长
    internal var durationMillSeconds = 0L

    // 当前设备
    var currentDevice: Device<*, *, *>? = null
        /**
         * Assigned before connecting, so it names the target even while the connection is pending;
         * its UDN is compared with disconnect callbacks and with a new start's target.
         */
        private set

    /**
     * Tri-state: null when no transport state is known since the last connect or teardown, true
     * only for PLAYING, false for any other known state such as PAUSED_PLAYBACK.
     */
    fun isRemotePlaying(): Boolean? {
        return lastTransportState?.let { it == TransportState.PLAYING }
    }

    /**
     * Posts the action through the Activity and returns true; once release has cleared activity it
     * returns false and the action is dropped, so listener calls and pause results routed here
     * stop after release.
     */
    private fun safeRunOnUiThread(action: () -> Unit): Boolean {
        val ownerActivity = activity ?: return false
        ownerActivity.runOnUiThread {
            action()
        }
        return true
    }

    /**
     * Snapshot needed to restart on the same renderer. playPosition is mutable so progress polls
     * keep it current, while createdAtMs stays fixed from the save and drives the 30-minute
     * expiry.
     */
    data class CastReconnectState(
        val deviceUdn: String,
        val deviceName: String,
        val videoUrl: String,
        val videoTitle: String,
        var playPosition: Long,
        val createdAtMs: Long
    )

    /**
     * 初始化进度轮询
     */
    private fun initPositionHandler() {
        /**
         * The lambda becomes the poller's Runnable; it ticks every 1000 ms only after start is
         * called, which a successful play does, and each tick asks the renderer for position info.
         */
        positionHandler = CircleMessageHandler(1000) {
            deviceControl?.getPositionInfo(object : ServiceActionCallback<PositionInfo>() {
                override fun onSuccess(result: PositionInfo) {
                    // Seconds become milliseconds here. Finish detection judges the raw reading
                    // first; updateCastProgress then posts the same numbers to the UI thread.
                    val position = result.trackElapsedSeconds * 1000
                    val duration = result.trackDurationSeconds * 1000
                    updateFinishDetectionProgress(position, duration)
                    progressFailureStreak = 0
                    lastProgressCallbackElapsedMs = SystemClock.elapsedRealtime()
                    updateCastProgress(position, duration)
                }

                override fun onFailure(msg: String) {
                    // Only connection-style errors count; other failure messages neither raise nor
                    // reset the streak. Three in a row, e.g. timeouts on three consecutive
                    // one-second polls, end the session as a lost device, and a success in between
                    // starts the count over.
                    if (isConnectionUnavailableError(msg)) {
                        progressFailureStreak++
                        if (progressFailureStreak >= PROGRESS_FAILURE_DEVICE_UNAVAILABLE_THRESHOLD) {
                            handleDeviceUnavailable("progress_failure_streak", "电视已断开，请重新投屏")
                            progressFailureStreak = 0
                        }
                    }
                }
            })
        }
    }

    /**
     * 开始投屏
     * @param device 目标设备
     * @param videoUrl 视频URL
     * @param videoTitle 视频标题
     * @param currentPosition 开始播放位置
     */
    fun startCasting(device: Device<*, *, *>?, videoUrl: String, videoTitle: String, currentPosition: Long) {
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "startCasting entry device=${device?.details?.friendlyName}, url=$videoUrl, title=$videoTitle, position=$currentPosition, hasControl=${deviceControl != null}, hasCurrentDevice=${currentDevice != null}, stopInProgress=$stopInProgress, isReleasing=$isReleasing"
        )
        // Validation failures are reported straight to the listener on the calling thread without
        // touching any session state.
        if (videoUrl.isBlank()) {
            TddLogger.w(CAST_STOP_TRACE_TAG, "startCasting blocked because videoUrl blank")
            castScreenListener?.onCastFailed("无法获取视频URL")
            return
        }

        if (device == null) {
            TddLogger.w(CAST_STOP_TRACE_TAG, "startCasting blocked because device null")
            castScreenListener?.onCastFailed("设备对象为空")
            return
        }

        // A new start clears a previous user stop, which re-enables command callbacks.
        // prepareForNewCastDevice then disconnects a different previous renderer; the same UDN is
        // reused without a disconnect.
        isUserStoppingCast = false
        prepareForNewCastDevice(device)

        currentDevice = device
        currentVideoUrl = videoUrl
        currentVideoTitle = videoTitle
        // Finish and takeover history from the previous video is dropped, so a leftover near-end
        // flag cannot end the new session.
        resetFinishDetectionState(true)
        // This generation makes callbacks from any earlier session stale; castSessionGeneration
        // keeps it for onDisconnected after later commands move the main counter on.
        val startGeneration = nextCastCommandGeneration("startCasting")
        castSessionGeneration = startGeneration
        // Negative resume positions are clamped, e.g. -3000 becomes 0.
        val initialPosition = currentPosition.coerceAtLeast(0L)
        // Armed before connectDevice, so a renderer that never answers is torn down after
        // CONNECT_TIMEOUT_MS (10000 ms).
        scheduleConnectTimeout(startGeneration, device)
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "startCasting connect scheduled castGen=$startGeneration, device=${device.details?.friendlyName}, initialPosition=$initialPosition"
        )

        val deviceListener = object : OnDeviceControlListener {
            override fun onConnected(connectedDevice: Device<*, *, *>) {
                // Connect callbacks from a superseded start, or arriving after a stop or release,
                // are dropped here.
                if (!isCastCommandValid(startGeneration)) {
                    TddLogger.w(
                        CAST_STOP_TRACE_TAG,
                        "ignore stale onConnected startGen=$startGeneration, latestGen=${castCommandGeneration}, device=${connectedDevice.details.friendlyName}"
                    )
                    return
                }
                TddLogger.d(TAG, "设备已连接: ${connectedDevice.details.friendlyName}")
                TddLogger.d(CAST_STOP_TRACE_TAG, "onConnected castGen=$startGeneration, device=${connectedDevice.details.friendlyName}, initialPosition=$initialPosition, currentVideoUrl=$currentVideoUrl")
                // Connected: the watchdog is cancelled, the failure streak and transport state are
                // reset, and the resume snapshot is saved with the start position before the URI
                // is loaded.
                clearConnectTimeout()
                isDeviceConnected = true
                progressFailureStreak = 0
                lastTransportState = null

                saveReconnectState(connectedDevice, initialPosition)
                lastKnownPosition = initialPosition

                // Loading takes another command generation, so startGeneration is no longer
                // current once this returns.
                setAVTransportURI(videoUrl, videoTitle, initialPosition)
            }

            override fun onDisconnected(disconnectedDevice: Device<*, *, *>) {
                // Matched by session generation and device UDN, not by command generation, because
                // the URI load and a device-switch pause move castCommandGeneration on during a
                // normal session.
                if (!isCurrentCastSession(startGeneration, disconnectedDevice)) {
                    TddLogger.w(
                        CAST_STOP_TRACE_TAG,
                        "ignore stale onDisconnected startGen=$startGeneration, latestGen=${castCommandGeneration}, device=${disconnectedDevice.details?.friendlyName}, currentDevice=${currentDevice?.details?.friendlyName}"
                    )
                    return
                }
                // After a user stop only polling and the silence watchdog are halted; any other
                // disconnect counts as losing the TV and runs the full local exit.
                if (isUserStoppingCast) {
                    TddLogger.d(TAG, "用户主动停止投屏，忽略断开回调: ${disconnectedDevice.details.friendlyName}")
                    positionHandler?.stop()
                    stopProgressSilenceWatchdog()
                    lastTransportState = null
                } else {
                    TddLogger.w(TAG, "设备已断开连接: ${disconnectedDevice.details.friendlyName}")
                    handleDeviceUnavailable("onDisconnected_${disconnectedDevice.details.friendlyName}", "电视已断开，请重新投屏")
                }
            }

            override fun onAvTransportStateChanged(state: TransportState) {
                TddLogger.d(TAG, "传输状态改变: $state")
                // Only recorded; it feeds isRemotePlaying and logs but does not trigger finish
                // detection.
                lastTransportState = state
            }

            override fun onEventChanged(event: EventedValue<*>) {
            }

            override fun onRendererVolumeChanged(volume: Int) {}
            override fun onRendererVolumeMuteChanged(mute: Boolean) {}
        }

        // 连接设备
        deviceControl = DLNACastManager.connectDevice(device, deviceListener)
    }

    /**
     * 设置AV传输URI
     */
    fun setAVTransportURI(videoUrl: String, videoTitle: String, seekPosition: Long) {
        // The control is captured so callbacks can tell whether it was replaced; with no control
        // the failure is posted to the UI thread and no generation is taken.
        val activeControl = deviceControl
        if (activeControl == null) {
            TddLogger.w(
                CAST_STOP_TRACE_TAG,
                "setAVTransportURI blocked because deviceControl null, title=$videoTitle, seekPosition=$seekPosition"
            )
            safeRunOnUiThread {
                castScreenListener?.onCastFailed("设备连接已失效，请重新投屏")
            }
            return
        }
        // A new generation here makes any pending seek wait or pause confirmation from earlier
        // requests stale.
        val requestGeneration = nextCastCommandGeneration("setAVTransportURI")
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "setAVTransportURI entry requestGen=$requestGeneration, url=$videoUrl, title=$videoTitle, seekPosition=$seekPosition, hasCurrentDevice=${currentDevice != null}"
        )
        // 播放新视频时先清空旧时长，避免沿用上一条视频的duration导致误发finish。
        durationMillSeconds = 0L
        // Finish history is cleared as well, so the first polls of the new video start from a
        // clean near-end and streak state.
        resetFinishDetectionState(true)
        currentVideoUrl = videoUrl
        currentVideoTitle = videoTitle
        activeControl.setAVTransportURI(videoUrl, videoTitle, object : ServiceActionCallback<Unit>() {
            override fun onSuccess(result: Unit) {
                // Success counts only if no later command ran, the same control is still active
                // and a device is still set; a stale success is dropped without playing.
                if (!isCastCommandValid(requestGeneration) || activeControl !== deviceControl || currentDevice == null) {
                    TddLogger.w(
                        CAST_STOP_TRACE_TAG,
                        "ignore stale setAVTransportURI success requestGen=$requestGeneration, latestGen=${castCommandGeneration}, hasControl=${deviceControl != null}, hasDevice=${currentDevice != null}, stopInProgress=$stopInProgress, isUserStoppingCast=$isUserStoppingCast"
                    )
                    return
                }
                // Play, the seek wait and the start notice run together on the UI thread. play
                // takes a control token, which leaves the command generation alone, so the seek
                // wait stays valid.
                safeRunOnUiThread {
                    TddLogger.d(TAG, "AV传输URI设置成功，开始播放")
                    // 开始播放
                    play()

                    // 等待设备进入播放状态后再跳转进度
                    waitForPlayingStateAndSeek(seekPosition, requestGeneration, 0)

                    // 回调通知
                    currentDevice?.let { device ->
                        castScreenListener?.onCastStarted(device.details.friendlyName, videoTitle)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (!isCastCommandValid(requestGeneration)) {
                    TddLogger.w(
                        CAST_STOP_TRACE_TAG,
                        "ignore stale setAVTransportURI failure requestGen=$requestGeneration, latestGen=${castCommandGeneration}, msg=$msg"
                    )
                    return
                }
                TddLogger.e(CAST_STOP_TRACE_TAG, "setAVTransportURI failure requestGen=$requestGeneration, msg=$msg")
                // Connection-type errors end the session as a lost device; any other error is
                // reported as a cast failure and the connection is left as it is.
                if (isConnectionUnavailableError(msg)) {
                    handleDeviceUnavailable("setAVTransportURI_failure", "电视已断开，请重新投屏")
                } else {
                    safeRunOnUiThread {
                        TddLogger.e(TAG, "设置AV传输URI失败: $msg")
                        castScreenListener?.onCastFailed("投屏失败: $msg")
                    }
                }
            }
        })
    }

    /**
     * 等待设备进入播放状态后再跳转进度
     * @param position 目标位置（毫秒）
     * @param retryCount 重试次数
     */
    internal fun waitForPlayingStateAndSeek(position: Long, requestGeneration: Long, retryCount: Int) {
        // Each retry re-checks the generation first, so a newer load, stop or release quietly ends
        // the loop.
        if (!isCastCommandValid(requestGeneration)) {
            TddLogger.w(CAST_STOP_TRACE_TAG, "waitForPlayingStateAndSeek ignored stale requestGen=$requestGeneration, latestGen=$castCommandGeneration")
            return
        }
        // retryCount 0 to 9 allows ten state queries 500 ms apart, about 4.5 s of waiting plus
        // reply time, before the seek is abandoned.
        if (retryCount >= 10) {
            // 最大重试10次（约5秒）
            TddLogger.w(TAG, "等待设备进入播放状态超时，放弃跳转进度")
            return
        }

        // No control means the session is gone; the loop ends without notifying anyone.
        val activeControl = deviceControl ?: return
        activeControl.getTransportInfo(object : ServiceActionCallback<TransportInfo>() {
            override fun onSuccess(result: TransportInfo) {
                if (!isCastCommandValid(requestGeneration) || activeControl !== deviceControl) {
                    return
                }
                // PLAYING seeks now; TRANSITIONING and STOPPED wait 500 ms and ask again; any
                // other state, such as PAUSED_PLAYBACK, seeks at once.
                val state = result.currentTransportState
                if (state == TransportState.PLAYING) {
                    // 已进入播放状态，执行跳转
                    seekTo(position)
                } else if (state == TransportState.TRANSITIONING || state == TransportState.STOPPED) {
                    // 仍在转换或已停止，等待
                    reconnectHandler.postDelayed({
                        waitForPlayingStateAndSeek(position, requestGeneration, retryCount + 1)
                    }, 500)
                } else {
                    // 其他状态，尝试跳转
                    seekTo(position)
                }
            }

            // A failed query is retried on the same 500 ms schedule and counts toward the
            // ten-query limit.
            override fun onFailure(msg: String) {
                reconnectHandler.postDelayed({
                    waitForPlayingStateAndSeek(position, requestGeneration, retryCount + 1)
                }, 500)
            }
        })
    }

    /**
     * 跳转播放位置
     */
    fun seekTo(position: Long): Long {
        // The token is taken before the null check, so even a blocked seek supersedes earlier
        // control requests and is reported as failed under its own token.
        val requestToken = nextCastControlGeneration("seek")
        val activeControl = deviceControl
        if (activeControl == null) {
            TddLogger.w(
                CAST_STOP_TRACE_TAG,
                "seekTo blocked because deviceControl null, position=$position, token=$requestToken"
            )
            notifyCastControlFailed("seek", "设备连接已失效", requestToken)
            return requestToken
        }
        val normalizedPosition = position.coerceAtLeast(0L)
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "seekTo entry position=$normalizedPosition, token=$requestToken, hasCurrentDevice=${currentDevice != null}"
        )
        activeControl.seek(normalizedPosition, object : ServiceActionCallback<Unit>() {
            override fun onSuccess(result: Unit) {
                TddLogger.d(TAG, "跳转成功: ${getStringTime(normalizedPosition)}")
                // lastKnownPosition is updated on any success, even when the token is stale and
                // the listener is not told.
                lastKnownPosition = normalizedPosition
                if (activeControl === deviceControl && requestToken == castControlGeneration) {
                    notifyCastControlSucceeded("seek", requestToken)
                } else {
                    TddLogger.w(
                        CAST_STOP_TRACE_TAG,
                        "seek success ignored stale token=$requestToken, latest=${castControlGeneration}, hasControl=${deviceControl != null}, requestedControl=${activeControl != deviceControl}"
                    )
                }
            }

            override fun onFailure(msg: String) {
                TddLogger.e(TAG, "跳转失败: $msg")
                if (activeControl === deviceControl && requestToken == castControlGeneration) {
                    notifyCastControlFailed("seek", msg, requestToken)
                } else {
                    TddLogger.w(
                        CAST_STOP_TRACE_TAG,
                        "seek failure ignored stale token=$requestToken, latest=${castControlGeneration}, hasControl=${deviceControl != null}, requestedControl=${activeControl != deviceControl}"
                    )
                }
            }
        })
        return requestToken
    }

    /**
     * 暂停
     */
    fun pause(): Long {
        // Same token scheme as seekTo; a success marks the state paused locally even when stale,
        // but only the newest token on the current control reaches the listener.
        val requestToken = nextCastControlGeneration("pause")
        val activeControl = deviceControl
        if (activeControl == null) {
            TddLogger.w(CAST_STOP_TRACE_TAG, "pause blocked because deviceControl null, token=$requestToken")
            notifyCastControlFailed("pause", "设备连接已失效", requestToken)
            return requestToken
        }
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "pause entry token=$requestToken, hasCurrentDevice=${currentDevice != null}"
        )
        activeControl.pause(object : ServiceActionCallback<Unit>() {
            override fun onSuccess(result: Unit) {
                lastTransportState = TransportState.PAUSED_PLAYBACK
                TddLogger.d(TAG, "投屏已暂停")
                if (activeControl === deviceControl && requestToken == castControlGeneration) {
                    notifyCastControlSucceeded("pause", requestToken)
                }
            }

            override fun onFailure(msg: String) {
                TddLogger.e(TAG, "暂停失败: $msg")
                if (activeControl === deviceControl && requestToken == castControlGeneration) {
                    notifyCastControlFailed("pause", msg, requestToken)
                }
            }
        })
        return requestToken
    }

    /**
     * 切换设备前强制暂停远端播放
     */
    fun pauseForDeviceSwitch(onResult: (Boolean) -> Unit) {
        // Nothing to pause counts as success, and an ongoing stop or release counts as failure.
        // onResult always goes through safeRunOnUiThread, so it is not called once activity has
        // been cleared.
        val activeControl = deviceControl
        val activeDevice = currentDevice
        if (activeControl == null || activeDevice == null) {
            TddLogger.w(
                CAST_STOP_TRACE_TAG,
                "pauseForDeviceSwitch skipped: hasControl=${deviceControl != null}, hasDevice=${currentDevice != null}"
            )
            safeRunOnUiThread {
                onResult(true)
            }
            return
        }
        if (isUserStoppingCast || stopInProgress || isReleasing) {
            TddLogger.w(
                CAST_STOP_TRACE_TAG,
                "pauseForDeviceSwitch blocked: isUserStoppingCast=$isUserStoppingCast, stopInProgress=$stopInProgress, isReleasing=$isReleasing"
            )
            safeRunOnUiThread {
                onResult(false)
            }
            return
        }
        // Uses a command generation rather than a control token, so a new start, load, stop or
        // release abandons the confirmation.
        val requestGeneration = nextCastCommandGeneration("pauseForDeviceSwitch")
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "pauseForDeviceSwitch start requestGen=$requestGeneration, currentDevice=${currentDevice?.details?.friendlyName}, hasControl=${deviceControl != null}"
        )
        // Shared one-shot flag; dispatchPauseResult checks it so onResult fires once even if
        // several paths report.
        val callbackDone = Ref.BooleanRef()
        activeControl.pause(object : ServiceActionCallback<Unit>() {
            override fun onSuccess(result: Unit) {
                if (!isPauseRequestValid(activeControl, requestGeneration)) {
                    dispatchPauseResult(
                        callbackDone = callbackDone,
                        requestGeneration = requestGeneration,
                        onResult = onResult,
                        success = false,
                        reason = "stale_after_pause_success"
                    )
                    return
                }
                lastTransportState = TransportState.PAUSED_PLAYBACK
                confirmPausedState(activeControl, requestGeneration, callbackDone, onResult, 0)
            }

            // A failed pause still goes to confirmation, which alone decides the result; a
            // renderer that reports PAUSED_PLAYBACK anyway still yields success.
            override fun onFailure(msg: String) {
                TddLogger.w(
                    CAST_STOP_TRACE_TAG,
                    "pauseForDeviceSwitch pause failed msg=$msg, requestGen=$requestGeneration, continue confirm"
                )
                if (!isPauseRequestValid(activeControl, requestGeneration)) {
                    dispatchPauseResult(
                        callbackDone = callbackDone,
                        requestGeneration = requestGeneration,
                        onResult = onResult,
                        success = false,
                        reason = "stale_after_pause_failure"
                    )
                    return
                }
                confirmPausedState(activeControl, requestGeneration, callbackDone, onResult, 0)
            }
        })
    }

    /**
     * Polls transport info until PAUSED_PLAYBACK. retryCount 0 to 7 allows up to eight queries 200
     * ms apart, about 1.4 s of delay, before the switch is reported as failed. Validity is checked
     * before each query and again in each reply.
     */
    internal fun confirmPausedState(
        activeControl: DeviceControl,
        requestGeneration: Long,
        callbackDone: Ref.BooleanRef,
        onResult: (Boolean) -> Unit,
        retryCount: Int
    ) {
        if (!isPauseRequestValid(activeControl, requestGeneration)) {
            dispatchPauseResult(
                callbackDone = callbackDone,
                requestGeneration = requestGeneration,
                onResult = onResult,
                success = false,
                reason = "stale_or_released_before_confirm"
            )
            return
        }
        activeControl.getTransportInfo(object : ServiceActionCallback<TransportInfo>() {
            override fun onSuccess(result: TransportInfo) {
                if (!isPauseRequestValid(activeControl, requestGeneration)) {
                    dispatchPauseResult(
                        callbackDone = callbackDone,
                        requestGeneration = requestGeneration,
                        onResult = onResult,
                        success = false,
                        reason = "stale_in_pause_info_success"
                    )
                    return
                }
                val state = result.currentTransportState
                if (state == TransportState.PAUSED_PLAYBACK) {
                    dispatchPauseResult(
                        callbackDone = callbackDone,
                        requestGeneration = requestGeneration,
                        onResult = onResult,
                        success = true,
                        reason = "transport_paused"
                    )
                    return
                }
                // At the last retry any non-paused state ends with failure, the state name
                // included in the reason.
                if (retryCount >= PAUSE_CONFIRM_MAX_RETRY_COUNT) {
                    dispatchPauseResult(
                        callbackDone = callbackDone,
                        requestGeneration = requestGeneration,
                        onResult = onResult,
                        success = false,
                        reason = "paused_confirm_timeout_state_$state"
                    )
                    return
                }
                reconnectHandler.postDelayed(
                    {
                        confirmPausedState(activeControl, requestGeneration, callbackDone, onResult, retryCount + 1)
                    },
                    PAUSE_CONFIRM_RETRY_DELAY_MS
                )
            }

            override fun onFailure(msg: String) {
                TddLogger.w(
                    CAST_STOP_TRACE_TAG,
                    "pauseForDeviceSwitch getTransportInfo failed msg=$msg, retry=$retryCount, requestGen=$requestGeneration"
                )
                if (!isPauseRequestValid(activeControl, requestGeneration)) {
                    dispatchPauseResult(
                        callbackDone = callbackDone,
                        requestGeneration = requestGeneration,
                        onResult = onResult,
                        success = false,
                        reason = "stale_in_pause_info_failure"
                    )
                    return
                }
                if (retryCount >= PAUSE_CONFIRM_MAX_RETRY_COUNT) {
                    dispatchPauseResult(
                        callbackDone = callbackDone,
                        requestGeneration = requestGeneration,
                        onResult = onResult,
                        success = false,
                        reason = "paused_confirm_timeout_info_failure"
                    )
                    return
                }
                reconnectHandler.postDelayed(
                    {
                        confirmPausedState(activeControl, requestGeneration, callbackDone, onResult, retryCount + 1)
                    },
                    PAUSE_CONFIRM_RETRY_DELAY_MS
                )
            }
        })
    }

    /**
     * 恢复播放
     */
    fun play(): Long {
        // Speed "1" is the normal-rate argument of the UPnP AVTransport Play action. Success marks
        // the device connected and playing and starts the poller; start drops a pending tick
        // first, so repeated plays keep a single chain.
        val requestToken = nextCastControlGeneration("play")
        val activeControl = deviceControl
        if (activeControl == null) {
            TddLogger.w(CAST_STOP_TRACE_TAG, "play blocked because deviceControl null, token=$requestToken")
            notifyCastControlFailed("play", "设备连接已失效", requestToken)
            return requestToken
        }
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "play entry token=$requestToken, hasCurrentDevice=${currentDevice != null}"
        )
        activeControl.play("1", object : ServiceActionCallback<Unit>() {
            override fun onSuccess(result: Unit) {
                isDeviceConnected = true
                lastTransportState = TransportState.PLAYING
                positionHandler?.start()
                TddLogger.d(TAG, "投屏已恢复播放")
                TddLogger.d(TAG, "恢复播放后已重启进度轮询")
                if (activeControl === deviceControl && requestToken == castControlGeneration) {
                    notifyCastControlSucceeded("play", requestToken)
                }
            }

            override fun onFailure(msg: String) {
                TddLogger.e(TAG, "播放失败: $msg")
                if (activeControl === deviceControl && requestToken == castControlGeneration) {
                    notifyCastControlFailed("play", msg, requestToken)
                }
            }
        })

        return requestToken
    }

    /**
     * 停止投屏并退出
     * 立即清理本地状态，异步发送DLNA停止
     */
    fun stop() {
        // The local session is torn down synchronously, before the renderer answers; the stop
        // request is sent afterwards and its result is only logged.
        TddLogger.d(CAST_STOP_TRACE_TAG, "stop() called, stopInProgress=$stopInProgress, hasControl=${deviceControl != null}, hasDevice=${currentDevice != null}")
        if (stopInProgress) {
            TddLogger.d(TAG, "停止投屏请求已在处理中，忽略重复调用")
            TddLogger.d(CAST_STOP_TRACE_TAG, "ignore duplicate stop request")
            return
        }

        // Flags go up first so callbacks racing with the teardown see a stopping session and bail
        // out; the generation bump makes pending load, seek-wait and pause-confirm callbacks
        // stale.
        isUserStoppingCast = true
        stopInProgress = true
        isDeviceConnected = false
        nextCastCommandGeneration("stop")
        stopReconnecting()
        clearConnectTimeout()
        clearPendingReconnectStart()
        positionHandler?.stop()
        stopProgressSilenceWatchdog()
        durationMillSeconds = 0L
        resetFinishDetectionState(true)   // stop() 清除进度缓存

        // ✅ 先保存 control 引用，本地清理会将 deviceControl 置空
        val controlToStop = deviceControl

        // ✅ 立即执行本地退出（不等待DLNA回调）
        completeStopAndExit(null, "user_stop_local_exit")

        // ✅ 后台尝试DLNA停止（不影响本地退出，使用保存的引用）
        controlToStop?.let { control ->
            control.stop(object : ServiceActionCallback<Unit>() {
                override fun onSuccess(result: Unit) {
                    TddLogger.d(CAST_STOP_TRACE_TAG, "stop success")
                }
                override fun onFailure(msg: String) {
                    TddLogger.d(CAST_STOP_TRACE_TAG, "stop failure ignored: $msg")
                }
            })
        }
    }

    /**
     * While stopInProgress holds, sends a stop: success completes with STOPPED, a no-service
     * failure falls back to pause, and any other failure goes to abortStopWithFailure.
     */
    internal fun attemptStop(activeControl: DeviceControl, attempt: Int) {
        if (!stopInProgress) {
            return
        }

        TddLogger.d(CAST_STOP_TRACE_TAG, "attemptStop attempt=$attempt, currentDevice=${currentDevice?.details?.friendlyName}, hasControl=${deviceControl != null}")

        activeControl.stop(object : ServiceActionCallback<Unit>() {
            override fun onSuccess(result: Unit) {
                completeStopAndExit(TransportState.STOPPED, "stop_callback_success")
            }

            override fun onFailure(msg: String) {
                // A no-service reply, in either the Chinese phrase or the English one in any case,
                // is the cue to try pause instead.
                val allowPauseFallback = msg.contains("沒有服务提供", ignoreCase = true) ||
                    msg.contains("no service", ignoreCase = true)
                if (allowPauseFallback) {
                    tryPauseAsStopFallback(activeControl, msg)
                    return
                }

                abortStopWithFailure("停止投屏失败: $msg")
            }
        })
    }

    /**
     * Either outcome finishes the local stop; only the final transport state differs,
     * PAUSED_PLAYBACK on success and unknown on failure.
     */
    internal fun tryPauseAsStopFallback(activeControl: DeviceControl, reason: String) {
        if (!stopInProgress) {
            return
        }

        TddLogger.w(TAG, "stop 不可用，尝试 pause 兜底, reason=$reason")
        TddLogger.w(CAST_STOP_TRACE_TAG, "pause fallback start, reason=$reason")
        activeControl.pause(object : ServiceActionCallback<Unit>() {
            override fun onSuccess(result: Unit) {
                completeStopAndExit(TransportState.PAUSED_PLAYBACK, "pause_fallback_success")
            }

            override fun onFailure(msg: String) {
                TddLogger.w(TAG, "pause 兜底失败，继续完成本地停止: $msg")
                completeStopAndExit(null, "pause_fallback_failure")
            }
        })
    }

    /**
     * During release the failure is ignored and cleanup forced; otherwise the stop is rolled back:
     * flags cleared, polling restarted and the error shown, leaving the session connected.
     */
    internal fun abortStopWithFailure(errorMsg: String) {
        if (!stopInProgress) {
            return
        }

        TddLogger.w(CAST_STOP_TRACE_TAG, "abortStopWithFailure errorMsg=$errorMsg, isReleasing=$isReleasing")
        if (isReleasing) {
            TddLogger.w(TAG, "release 过程中停止失败，按释放流程继续清理")
            TddLogger.w(CAST_STOP_TRACE_TAG, "release mode: force complete stop cleanup")
            completeStopAndExit(null, "release_abort_after_failure")
            return
        }

        stopInProgress = false
        stopTimeoutRunnable?.let {
            reconnectHandler.removeCallbacks(it)
            stopTimeoutRunnable = null
        }
        isUserStoppingCast = false
        positionHandler?.start()
        castScreenListener?.onCastFailed(errorMsg)
        TddLogger.w(TAG, "停止投屏失败，保留当前投屏连接并提示重试")
        TddLogger.w(CAST_STOP_TRACE_TAG, "stop failed finally, keep casting and notify user")
    }

    /**
     * Final step shared by every stop route. It returns early when there is no stop in progress
     * and neither a device nor a control, so a second call after cleanup does nothing.
     */
    internal fun completeStopAndExit(transportStateAfterStop: TransportState?, reason: String) {
        if (!stopInProgress && currentDevice == null && deviceControl == null) {
            return
        }

        // isReleasing is read before being cleared so the poller can still be dropped at the end
        // of a release.
        val releasingNow = isReleasing
        stopInProgress = false
        isReleasing = false

        stopTimeoutRunnable?.let {
            reconnectHandler.removeCallbacks(it)
            stopTimeoutRunnable = null
        }
        clearConnectTimeout()
        clearPendingReconnectStart()
        stopProgressSilenceWatchdog()

        // The library disconnect happens before the fields are nulled, and the reconnect snapshot
        // and the globally selected device are cleared so nothing resumes this session.
        currentDevice?.let {
            DLNACastManager.disconnectDevice(it)
        }
        currentDevice = null
        deviceControl = null

        // ✅ 明确清理断点续投状态
        clearReconnectState()
        clearSelectedDevice()
        TddLogger.d(CAST_STOP_TRACE_TAG, "completeStopAndExit cleared reconnect+selected state reason=$reason, transportStateAfterStop=$transportStateAfterStop")
        castScreenListener?.onCastExit()
        // Set after onCastExit, so a listener reading isRemotePlaying during that call still sees
        // the old state; attemptStop success leaves STOPPED, the user stop path leaves null.
        lastTransportState = transportStateAfterStop

        if (releasingNow) {
            positionHandler?.stop()
            positionHandler = null
        }

        TddLogger.d(TAG, "完成停止投屏清理 reason=$reason, transportStateAfterStop=$transportStateAfterStop")
        TddLogger.d(CAST_STOP_TRACE_TAG, "completeStopAndExit reason=$reason, transportStateAfterStop=$transportStateAfterStop, releasingNow=$releasingNow")
    }

    /**
     * 更新投屏进度
     */
    internal fun updateCastProgress(currentPosition: Long, duration: Long) {
        // Runs on the UI thread; the snapshot's playPosition and lastKnownPosition are updated
        // there too, so a reconnect resumes from the latest poll.
        safeRunOnUiThread {
            TddLogger.d(TAG, "进度更新: ${getStringTime(currentPosition)}/${getStringTime(duration)}")

            castScreenListener?.onProgressUpdate(currentPosition, duration)

            // 更新断点状态
            reconnectState?.playPosition = currentPosition
            lastKnownPosition = currentPosition
        }
    }

    /**
     * 更新结束检测所需进度状态
     */
    internal fun updateFinishDetectionProgress(currentPosition: Long, duration: Long) {
        // Keeps the last non-zero position and duration, since readings can drop to 0/0. Example:
        // duration 600000 and position 575000 give ratio 0.958, which arms near-end; two following
        // 0/0 polls then dispatch finish with 575000/600000.
        if (duration > 0) {
            durationMillSeconds = duration
            lastNonZeroDurationMs = duration
        }
        if (currentPosition > 0) {
            lastNonZeroPositionMs = currentPosition
        }

        if (!nearEndArmed && isNearEnd(currentPosition, duration)) {
            nearEndArmed = true
        }

        // The finish streak grows only on consecutive 0/0 readings after near-end was armed; any
        // other reading resets it to 0.
        zeroZeroProgressStreak = if (
            nearEndArmed &&
            currentPosition == 0L &&
            duration == 0L
        ) {
            zeroZeroProgressStreak + 1
        } else {
            0
        }

        if (nearEndArmed && zeroZeroProgressStreak >= ZERO_PROGRESS_FINISH_STREAK) {
            dispatchCastFinished(
                reason = "near_end_zero_progress",
                positionMs = lastNonZeroPositionMs,
                durationMs = lastNonZeroDurationMs
            )
            return
        }

        // Takeover check: 0/0 readings mid-video, after real progress and before near-end.
        // Example: last seen 120000/600000, then three 0/0 polls in a row, and the takeover
        // handler runs; a non-zero reading in between resets the count.
        val canTrackMidPlayback = lastNonZeroPositionMs > 0L && lastNonZeroDurationMs > 0L
        zeroZeroTakeoverStreak = if (
            !nearEndArmed &&
            canTrackMidPlayback &&
            currentPosition == 0L &&
            duration == 0L
        ) {
            zeroZeroTakeoverStreak + 1
        } else {
            0
        }

        if (zeroZeroTakeoverStreak >= ZERO_PROGRESS_TAKEOVER_STREAK) {
            dispatchCastTakeoverDetected(
                reason = "mid_playback_zero_progress",
                positionMs = lastNonZeroPositionMs,
                durationMs = lastNonZeroDurationMs
            )
        }
    }

    /**
     * 停止态 compensate：若最近进度接近结束，在停止时补发一次
     */
    internal fun tryDispatchFinishByStopped() {
        // Uses the best remembered numbers, falling back from the last non-zero values to
        // durationMillSeconds and lastKnownPosition, and fires finish if that point was near the
        // end or near-end was armed; with no usable duration or position it does nothing.
        if (isUserStoppingCast || castFinishedDispatched) return

        val durationMs = when {
            lastNonZeroDurationMs > 0L -> lastNonZeroDurationMs
            durationMillSeconds > 0L -> durationMillSeconds
            else -> 0L
        }
        val positionMs = when {
            lastNonZeroPositionMs > 0L -> lastNonZeroPositionMs
            lastKnownPosition > 0L -> lastKnownPosition
            else -> 0L
        }

        if (durationMs <= 0L || positionMs <= 0L) return
        if (isNearEnd(positionMs, durationMs) || nearEndArmed) {
            dispatchCastFinished(
                reason = "transport_stopped",
                positionMs = positionMs,
                durationMs = durationMs
            )
        }
    }

    /**
     * Either test suffices: at least 95% played, or at most 5000 ms left. Example: 55000 of 60000
     * is only 91.7% but leaves 5000 ms, so true; 570000 of 600000 is exactly 95%, so true.
     */
    private fun isNearEnd(positionMs: Long, durationMs: Long): Boolean {
        if (durationMs <= 0L || positionMs < 0L) return false
        val remainingMs = (durationMs - positionMs).coerceAtLeast(0L)
        val ratio = positionMs.toDouble() / durationMs.toDouble()
        return ratio >= PLAYBACK_FINISH_THRESHOLD || remainingMs <= PLAYBACK_FINISH_REMAINING_MS
    }

    /**
     * One-shot per video: the flag is set before posting and only resetFinishDetectionState clears
     * it; a user stop suppresses finish entirely.
     */
    private fun dispatchCastFinished(reason: String, positionMs: Long, durationMs: Long) {
        if (isUserStoppingCast || castFinishedDispatched) return
        castFinishedDispatched = true
        TddLogger.d(
            TAG,
            "触发投屏结束 reason=$reason, positionMs=$positionMs, durationMs=$durationMs, state=$lastTransportState, nearEndArmed=$nearEndArmed, zeroZeroStreak=$zeroZeroProgressStreak"
        )
        safeRunOnUiThread {
            castScreenListener?.onCastFinished()
        }
    }

    /**
     * Also blocked while stopping or releasing and after a finish or an earlier takeover, so it
     * reports at most once per video.
     */
    private fun dispatchCastTakeoverDetected(reason: String, positionMs: Long, durationMs: Long) {
        if (isUserStoppingCast || stopInProgress || isReleasing || takeoverDispatched || castFinishedDispatched) {
            return
        }

        takeoverDispatched = true
        TddLogger.w(
            TAG,
            "检测到投屏设备可能被其他端占用 reason=$reason, positionMs=$positionMs, durationMs=$durationMs, state=$lastTransportState, zeroZeroTakeoverStreak=$zeroZeroTakeoverStreak, currentDevice=${currentDevice?.details?.friendlyName}"
        )
        TddLogger.w(
            CAST_STOP_TRACE_TAG,
            "cast takeover detected reason=$reason, positionMs=$positionMs, durationMs=$durationMs, zeroZeroTakeoverStreak=$zeroZeroTakeoverStreak, currentDevice=${currentDevice?.details?.friendlyName}"
        )

        // Unlike handleDeviceUnavailable, the reconnect snapshot is saved at the last non-zero
        // position instead of cleared, so searchDeviceForReconnect can restore the video
        // afterwards.
        val staleDevice = currentDevice
        if (staleDevice != null) {
            saveReconnectState(staleDevice, positionMs)
            try {
                DLNACastManager.disconnectDevice(staleDevice)
            } catch (t: Throwable) {
                TddLogger.w(TAG, "检测抢占后断开设备失败: ${t.message}")
            }
        }

        // Local fields are cleared; the listener gets onCastFailed on the UI thread but not
        // onCastExit.
        positionHandler?.stop()
        isDeviceConnected = false
        deviceControl = null
        currentDevice = null
        lastTransportState = null

        safeRunOnUiThread {
            castScreenListener?.onCastFailed("投屏设备已被其他设备占用，请重新投屏")
        }
    }

    /**
     * Common exit for a lost renderer, reached from disconnect events, poll failure streaks, load
     * errors and the silence watchdog. It is ignored during a stop or release, since those paths
     * do their own cleanup.
     */
    internal fun handleDeviceUnavailable(reason: String, message: String) {
        if (isUserStoppingCast || stopInProgress || isReleasing) {
            TddLogger.d(
                CAST_STOP_TRACE_TAG,
                "ignore device unavailable because stopping/releasing, reason=$reason, isUserStoppingCast=$isUserStoppingCast, stopInProgress=$stopInProgress, isReleasing=$isReleasing"
            )
            return
        }

        val device = currentDevice
        TddLogger.w(TAG, "投屏设备不可用，执行本地退出清理 reason=$reason, device=${device?.details?.friendlyName}")
        TddLogger.w(
            CAST_STOP_TRACE_TAG,
            "device unavailable -> local cast exit reason=$reason, message=$message, device=${device?.details?.friendlyName}, lastKnownPosition=$lastKnownPosition"
        )

        // Bumping the generation first makes any pending load, seek-wait or pause-confirm callback
        // stale before the fields are cleared.
        nextCastCommandGeneration("device_unavailable_$reason")
        isDeviceConnected = false
        progressFailureStreak = 0
        positionHandler?.stop()
        stopProgressSilenceWatchdog()
        clearConnectTimeout()
        clearPendingReconnectStart()
        stopReconnecting()
        lastTransportState = null

        if (device != null) {
            try {
                DLNACastManager.disconnectDevice(device)
            } catch (t: Throwable) {
                TddLogger.w(TAG, "设备不可用后断开设备失败: ${t.message}")
            }
        }

        currentDevice = null
        deviceControl = null
        // The snapshot is cleared here, so after a device loss searchDeviceForReconnect returns
        // false until a new session saves one.
        clearReconnectState()
        clearSelectedDevice()
        // The listener gets onCastExit and then the message through onCastFailed, both on the UI
        // thread.
        safeRunOnUiThread {
            castScreenListener?.onCastExit()
            castScreenListener?.onCastFailed(message)
        }
    }

    /**
     * Monotonic time of the last successful position reply, from SystemClock.elapsedRealtime so
     * wall-clock changes do not affect the silence check; 0 while the watchdog is stopped.
     */
    internal var lastProgressCallbackElapsedMs: Long = 0L
    /**
     * Consecutive connection-type poll failures; reset by a successful poll, a new connect,
     * finish-state resets and device loss.
     */
    internal var progressFailureStreak = 0
    private var progressSilenceWatchdogRunnable: Runnable? = null

    /**
     * Restarts the watchdog and counts from now. Every 1000 ms it checks the gap since the last
     * successful poll; at 5000 ms or more the device is declared unavailable. It ends quietly when
     * the session is gone or a stop or release is under way.
     */
    internal fun startProgressSilenceWatchdog() {
        stopProgressSilenceWatchdog()
        lastProgressCallbackElapsedMs = SystemClock.elapsedRealtime()
        val runnable = object : Runnable {
            override fun run() {
                if (currentDevice == null || deviceControl == null || isUserStoppingCast || stopInProgress || isReleasing) {
                    progressSilenceWatchdogRunnable = null
                    return
                }
                val elapsedMs = SystemClock.elapsedRealtime() - lastProgressCallbackElapsedMs
                if (elapsedMs >= PROGRESS_SILENCE_DEVICE_UNAVAILABLE_MS) {
                    TddLogger.w(
                        CAST_STOP_TRACE_TAG,
                        "progress silence timeout elapsedMs=$elapsedMs, thresholdMs=$PROGRESS_SILENCE_DEVICE_UNAVAILABLE_MS, device=${currentDevice?.details?.friendlyName}"
                    )
                    progressSilenceWatchdogRunnable = null
                    handleDeviceUnavailable(
                        reason = "progress_silence_${elapsedMs}ms",
                        message = "电视已断开，请重新投屏"
                    )
                    return
                }
                reconnectHandler.postDelayed(this, PROGRESS_SILENCE_CHECK_INTERVAL_MS)
            }
        }
        progressSilenceWatchdogRunnable = runnable
        reconnectHandler.postDelayed(runnable, PROGRESS_SILENCE_CHECK_INTERVAL_MS)
    }

    private fun stopProgressSilenceWatchdog() {
        progressSilenceWatchdogRunnable?.let {
            reconnectHandler.removeCallbacks(it)
        }
        progressSilenceWatchdogRunnable = null
        lastProgressCallbackElapsedMs = 0L
    }

    /**
     * 获取时间字符串
     */
    private fun getStringTime(timeMs: Long): String {
        // Formats milliseconds as mm:ss, or hh:mm:ss from one hour up; e.g. 65000 gives 01:05 and
        // 3725000 gives 01:02:05. Locale.US keeps the digits ASCII.
        val formatBuilder = StringBuilder()
        val formatter = Formatter(formatBuilder, Locale.US)
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        return if (hours == 0L) {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
        }
    }

    /**
     * 处理投屏退出
     */
    fun handleCastExit() {
        // Same as stop(), including its duplicate-call guard.
        stop()
    }

    /**
     * 释放资源
     */
    fun release() {
        // Cancels everything pending and detaches listener and activity before stopping, so the
        // teardown runs without UI notifications; completeStopAndExit then sees isReleasing and
        // drops the poller.
        TddLogger.d(CAST_STOP_TRACE_TAG, "release() called, hasControl=${deviceControl != null}, hasDevice=${currentDevice != null}")
        isDeviceConnected = false
        stopInProgress = false
        isReleasing = true
        nextCastCommandGeneration("release")
        // Moving the reconnect-start generation on makes a scheduled reconnect start ignore itself
        // if it still runs.
        reconnectStartGeneration += 1
        stopTimeoutRunnable?.let {
            reconnectHandler.removeCallbacks(it)
            stopTimeoutRunnable = null
        }
        clearConnectTimeout()
        clearPendingReconnectStart()
        stopReconnecting()
        castScreenListener = null
        activity = null

        // No session: the poller is discarded here and isReleasing cleared directly, because
        // completeStopAndExit will not run.
        if (deviceControl == null && currentDevice == null) {
            TddLogger.d(CAST_STOP_TRACE_TAG, "release -> no cast session, release directly")
            positionHandler?.stop()
            positionHandler = null

            currentDevice?.let {
                DLNACastManager.disconnectDevice(it)
                currentDevice = null
            }

            deviceControl = null
            isReleasing = false
        } else {
            TddLogger.d(CAST_STOP_TRACE_TAG, "release -> stop casting before releasing resources")
            // stop() performs the teardown; stopInProgress was cleared above, so a stop already
            // under way does not block it.
            stop()
        }

        // Cleared only if it still points here, so releasing an older helper leaves a newer one
        // registered.
        if (sInstance === this) {
            sInstance = null
        }
        clearReconnectState()
        clearSelectedDevice()

        TddLogger.d(CAST_STOP_TRACE_TAG, "release cleared reconnect and selected device state")
    }

    // ==================== 断点重连相关 ====================

    /**
     * 获取最后已知的播放位置（用于重连）
     */
    val lastKnownPositionMs: Long
        get() = lastKnownPosition

    /**
     * 是否正在投屏
     */
    val isCasting: Boolean
        get() = deviceControl != null

    /**
     * 设置投屏监听器
     */
    fun setOnCastScreenListener(listener: OnCastScreenListener?) {
        castScreenListener = listener
    }

    /**
     * 保存当前投屏会话信息（供断点重连使用）
     * @param device 目标设备
     * @param playPosition 当前播放位置（毫秒）
     */
    private fun saveReconnectState(device: Device<*, *, *>, playPosition: Long) {
        // A snapshot needs a non-blank UDN and video URL, otherwise the previous one is kept.
        // Position is clamped at 0, and createdAtMs uses wall-clock time to match the expiry
        // check.
        val deviceUdn = device.identity?.udn?.identifierString ?: ""
        if (deviceUdn.isBlank() || currentVideoUrl.isBlank()) return
        reconnectState = CastReconnectState(
            deviceUdn = deviceUdn,
            deviceName = device.details?.friendlyName ?: "",
            videoUrl = currentVideoUrl,
            videoTitle = currentVideoTitle,
            playPosition = playPosition.coerceAtLeast(0L),
            createdAtMs = System.currentTimeMillis()
        )
    }

    /**
     * 延迟发起同设备重连
     */
    internal fun scheduleReconnectDevice(device: Device<*, *, *>, state: CastReconnectState) {
        // Waits 1000 ms before reconnecting, under its own generation so only the latest schedule
        // runs; it also gives up if release, a user stop or a cleared activity happened meanwhile.
        clearPendingReconnectStart()
        val requestGeneration = reconnectStartGeneration + 1
        reconnectStartGeneration = requestGeneration
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "scheduleReconnectDevice requestGen=$requestGeneration, device=${device.details?.friendlyName}, stateDevice=${state.deviceName}, playPosition=${state.playPosition}"
        )
        val runnable = Runnable {
            if (requestGeneration != reconnectStartGeneration || isReleasing || isUserStoppingCast || activity == null) {
                TddLogger.w(
                    CAST_STOP_TRACE_TAG,
                    "ignore stale reconnect start requestGen=$requestGeneration, latestGen=$reconnectStartGeneration, isReleasing=$isReleasing, isUserStoppingCast=$isUserStoppingCast, hasActivity=${activity != null}"
                )
                return@Runnable
            }
            reconnectDevice(device, state)
        }
        pendingReconnectStartRunnable = runnable
        reconnectHandler.postDelayed(runnable, 1000L)
    }

    private fun clearPendingReconnectStart() {
        pendingReconnectStartRunnable?.let {
            reconnectHandler.removeCallbacks(it)
        }
        pendingReconnectStartRunnable = null
    }

    /**
     * Acts only when a different renderer was active: it stops polling, disconnects the old device
     * and clears the fields. The same UDN keeps the device and lets the new connect replace the
     * control.
     */
    private fun prepareForNewCastDevice(newDevice: Device<*, *, *>) {
        val currentActiveDevice = currentDevice ?: return
        val currentUdn = getDeviceUdn(currentActiveDevice)
        val newUdn = getDeviceUdn(newDevice)
        if (currentUdn.isNotBlank() && currentUdn == newUdn) {
            TddLogger.d(
                CAST_STOP_TRACE_TAG,
                "prepareForNewCastDevice skip because same device old=${currentActiveDevice.details?.friendlyName}, new=${newDevice.details?.friendlyName}"
            )
            return
        }

        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "replace cast device old=${currentActiveDevice.details?.friendlyName}, new=${newDevice.details?.friendlyName}"
        )
        clearConnectTimeout()
        positionHandler?.stop()
        isDeviceConnected = false
        lastTransportState = null
        try {
            DLNACastManager.disconnectDevice(currentActiveDevice)
        } catch (t: Throwable) {
            TddLogger.w(TAG, "切换设备前断开旧设备失败: ${t.message}")
        }
        currentDevice = null
        deviceControl = null
    }

    /**
     * After 10000 ms, if this start is still the newest command and no connect, stop or release
     * happened, it takes a new generation, disconnects the device and reports the timeout; the
     * device fields are cleared only if they still hold this device.
     */
    private fun scheduleConnectTimeout(startGeneration: Long, device: Device<*, *, *>) {
        clearConnectTimeout()
        TddLogger.d(CAST_STOP_TRACE_TAG, "scheduleConnectTimeout startGen=$startGeneration, device=${device.details?.friendlyName}, timeoutMs=$CONNECT_TIMEOUT_MS")
        val runnable = Runnable {
            if (!isCastCommandValid(startGeneration) || isDeviceConnected || stopInProgress || isUserStoppingCast || isReleasing) {
                return@Runnable
            }
            TddLogger.w(TAG, "连接设备超时: ${device.details?.friendlyName}")
            nextCastCommandGeneration("connect_timeout")
            isDeviceConnected = false
            positionHandler?.stop()
            lastTransportState = null
            try {
                DLNACastManager.disconnectDevice(device)
            } catch (t: Throwable) {
                TddLogger.w(TAG, "连接超时后断开设备失败: ${t.message}")
            }
            if (currentDevice == device) {
                currentDevice = null
                deviceControl = null
            }
            safeRunOnUiThread {
                castScreenListener?.onCastFailed("连接设备超时，请检查服务器地址和网络")
            }
        }
        connectTimeoutRunnable = runnable
        reconnectHandler.postDelayed(runnable, CONNECT_TIMEOUT_MS)
    }

    private fun clearConnectTimeout() {
        connectTimeoutRunnable?.let { reconnectHandler.removeCallbacks(it) }
        connectTimeoutRunnable = null
    }

    /**
     * Control results always reach the listener on the UI thread, including failures reported at
     * once for a missing control.
     */
    internal fun notifyCastControlFailed(action: String, errorMsg: String, requestToken: Long) {
        safeRunOnUiThread {
            castScreenListener?.onCastControlFailed(action, errorMsg, requestToken)
        }
    }

    internal fun notifyCastControlSucceeded(action: String, requestToken: Long) {
        safeRunOnUiThread {
            castScreenListener?.onCastControlSucceeded(action, requestToken)
        }
    }

    /**
     * Substring test: English phrases are matched case-insensitively after lowercasing with
     * Locale.US, Chinese phrases against the raw text. E.g. "Read Timed Out" matches through
     * "timed out", while "UPnPError 701" does not.
     */
    private fun isConnectionUnavailableError(msg: String): Boolean {
        val normalized = msg.lowercase(Locale.US)
        return normalized.contains("connection error") ||
            normalized.contains("no response") ||
            normalized.contains("timeout") ||
            normalized.contains("timed out") ||
            msg.contains("连接") ||
            msg.contains("超时") ||
            msg.contains("无响应")
    }

    /**
     * Increments before returning, so tokens start at 1.
     */
    private fun nextCastControlGeneration(reason: String): Long {
        castControlGeneration++
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "nextCastControlGeneration reason=$reason, gen=$castControlGeneration"
        )
        return castControlGeneration
    }

    private fun isCurrentCastSession(requestGeneration: Long, device: Device<*, *, *>): Boolean {
        return requestGeneration == castSessionGeneration && isSameDevice(currentDevice, device)
    }

    /**
     * UDNs decide when both are known; otherwise it falls back to object equality, and a null left
     * side never matches.
     */
    private fun isSameDevice(left: Device<*, *, *>?, right: Device<*, *, *>?): Boolean {
        val leftUdn = getDeviceUdn(left)
        val rightUdn = getDeviceUdn(right)
        if (leftUdn.isNotBlank() && rightUdn.isNotBlank()) {
            return leftUdn == rightUdn
        }
        return left != null && left == right
    }

    private fun getDeviceUdn(device: Device<*, *, *>?): String {
        return device?.identity?.udn?.identifierString.orEmpty()
    }

    /**
     * Expired once more than 30 minutes (1800000 ms) of wall-clock time have passed since the
     * snapshot was saved; progress updates do not extend it.
     */
    private fun isReconnectStateExpired(state: CastReconnectState): Boolean {
        return System.currentTimeMillis() - state.createdAtMs > RECONNECT_SESSION_TIMEOUT_MS
    }

    private fun nextCastCommandGeneration(reason: String): Long {
        castCommandGeneration++
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "nextCastCommandGeneration reason=$reason, gen=$castCommandGeneration"
        )
        return castCommandGeneration
    }

    private fun clearReconnectState() {
        reconnectState = null
    }

    /**
     * A callback is current only if no newer command ran and no stop or release is active.
     */
    internal fun isCastCommandValid(requestGeneration: Long): Boolean {
        return requestGeneration == castCommandGeneration && !isUserStoppingCast && !stopInProgress && !isReleasing
    }

    /**
     * Stricter than isCastCommandValid: the control captured at request time must still be the
     * active one and a device must still be set.
     */
    private fun isPauseRequestValid(activeControl: DeviceControl, requestGeneration: Long): Boolean {
        return requestGeneration == castCommandGeneration &&
            activeControl === deviceControl &&
            currentDevice != null &&
            !isUserStoppingCast &&
            !stopInProgress &&
            !isReleasing
    }

    /**
     * With clearHistory the remembered non-zero position and duration go too, so takeover and
     * stop-time finish checks start fresh.
     */
    private fun resetFinishDetectionState(clearHistory: Boolean) {
        castFinishedDispatched = false
        nearEndArmed = false
        zeroZeroProgressStreak = 0
        zeroZeroTakeoverStreak = 0
        takeoverDispatched = false
        progressFailureStreak = 0
        if (clearHistory) {
            lastNonZeroPositionMs = 0L
            lastNonZeroDurationMs = 0L
        }
    }

    /**
     * First caller wins: the flag is set before posting, so later stale or timeout paths for the
     * same request are ignored.
     */
    internal fun dispatchPauseResult(
        callbackDone: Ref.BooleanRef,
        requestGeneration: Long,
        onResult: (Boolean) -> Unit,
        success: Boolean,
        reason: String
    ) {
        if (callbackDone.element) return
        callbackDone.element = true
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "pauseForDeviceSwitch result success=$success, reason=$reason, requestGen=$requestGeneration"
        )
        safeRunOnUiThread {
            onResult(success)
        }
    }

    /**
     * 停止断点重连
     */
    internal fun stopReconnecting() {
        // Halts the periodic retry loop and any device search: counters reset, both runnables are
        // removed and the registry listener is unregistered.
        isReconnecting = false
        reconnectAttempts = 0
        // 取消重连任务
        reconnectRunnable?.let { reconnectHandler.removeCallbacks(it) }
        reconnectTimeoutRunnable?.let { reconnectHandler.removeCallbacks(it) }
        reconnectTimeoutRunnable = null
        deviceRegistryListener?.let {
            DLNACastManager.unregisterListener(it)
            deviceRegistryListener = null
        }
    }

    /**
     * 搜索目标设备进行重连
     */
    fun searchDeviceForReconnect(): Boolean {
        // Returns false without searching when there is no snapshot, it has expired, or its UDN is
        // blank; otherwise it starts a search and returns true before any device is found.
        val state = reconnectState
        if (state == null || isReconnectStateExpired(state)) {
            TddLogger.w(TAG, "没有可用投屏会话，无法重连")
            clearReconnectState()
            return false
        }
        TddLogger.d(
            CAST_STOP_TRACE_TAG,
            "searchDeviceForReconnect state deviceUdn=${state.deviceUdn}, deviceName=${state.deviceName}, playPosition=${state.playPosition}, currentVideoUrl=${state.videoUrl}"
        )

        val targetUdn = state.deviceUdn
        if (targetUdn.isBlank()) {
            TddLogger.w(TAG, "目标设备UDN为空，停止重连")
            stopReconnecting()
            clearReconnectState()
            return false
        }

        // 标记是否已找到目标设备
        deviceFound = false

        // 注册设备监听器
        deviceRegistryListener?.let { DLNACastManager.unregisterListener(it) }
        // A listener or timeout left from an earlier search is removed first, so only one search
        // is active.
        reconnectTimeoutRunnable?.let { reconnectHandler.removeCallbacks(it) }
        deviceRegistryListener = object : OnDeviceRegistryListener {
            override fun onDeviceAdded(device: Device<*, *, *>?) {
                if (device == null) return
                val deviceUdn = device.identity?.udn?.identifierString ?: ""
                // Renderers are matched by UDN only; the first match unregisters the listener,
                // cancels the timeout and schedules the reconnect with the saved snapshot.
                if (deviceUdn == targetUdn) {
                    // 找到目标设备，停止搜索并重连
                    DLNACastManager.unregisterListener(this)
                    deviceRegistryListener = null
                    reconnectTimeoutRunnable?.let { reconnectHandler.removeCallbacks(it) }
                    reconnectTimeoutRunnable = null
                    deviceFound = true
                    TddLogger.d(TAG, "找到目标设备，开始重连: ${device.details?.friendlyName}")
                    scheduleReconnectDevice(device, state)
                }
            }

            override fun onDeviceRemoved(device: Device<*, *, *>?) {
                // 设备移除时不处理
            }
        }
        DLNACastManager.registerDeviceListener(deviceRegistryListener!!)
        DLNACastManager.search(null)  // 开始搜索

        // 设置超时（5秒后仍未找到设备则取消）
        reconnectTimeoutRunnable = Runnable {
            // After 5000 ms without a match the search is abandoned and the user is asked to pick
            // a device; the snapshot is kept, so another search can be tried.
            if (!deviceFound) {
                stopReconnecting()
                deviceRegistryListener?.let { DLNACastManager.unregisterListener(it) }
                deviceRegistryListener = null
                safeRunOnUiThread {
                    castScreenListener?.onCastFailed("未找到目标设备，请手动选择设备")
                }
            }
        }
        reconnectHandler.postDelayed(reconnectTimeoutRunnable!!, RECONNECT_TIMEOUT)
        return true
    }

    // 设备是否已找到（用于重连搜索）
    internal var deviceFound = false

    /**
     * 重连设备
     */
    private fun reconnectDevice(device: Device<*, *, *>, state: CastReconnectState) {
        // The saved position wins unless it is 0; then lastKnownPosition is used, e.g. a snapshot
        // at 0 with lastKnownPosition 90000 resumes at 90000.
        val url = state.videoUrl
        val title = state.videoTitle
        val position = state.playPosition

        if (url.isBlank()) {
            safeRunOnUiThread {
                castScreenListener?.onCastFailed("重连失败，视频地址已失效")
            }
            return
        }

        val fallbackPosition = if (position == 0L && lastKnownPosition > 0L) {
            lastKnownPosition
        } else position

        // 断开旧设备
        currentDevice?.let {
            TddLogger.d(
                CAST_STOP_TRACE_TAG,
                "reconnectDevice disconnect oldDevice=${it.details?.friendlyName}, newDevice=${device.details?.friendlyName}"
            )
            // A device still set is disconnected first, so startCasting's replace step finds
            // nothing to replace.
            DLNACastManager.disconnectDevice(it)
            currentDevice = null
            deviceControl = null
        }

        // 重新连接到新设备并设置URI
        safeRunOnUiThread {
            if (activity != null) {
                ToastUtils.show("已重连设备，正在恢复播放...")
            }
        }

        // A blank title is replaced with a default label before restarting.
        startCasting(device, url, if (title.isBlank()) "视频" else title, fallbackPosition)
    }

    companion object {
        private const val TAG = "KidsCastScreenHelper"
        private const val STOP_RETRY_DELAY_MS = 350L
        private const val CAST_STOP_TRACE_TAG = "KidsCastStopTrace"
        private const val PROGRESS_SILENCE_DEVICE_UNAVAILABLE_MS = 5_000L
        private const val PROGRESS_SILENCE_CHECK_INTERVAL_MS = 1_000L
        private const val PROGRESS_FAILURE_DEVICE_UNAVAILABLE_THRESHOLD = 3

        @Volatile
        private var sInstance: KidsCastScreenHelper? = null

        @Volatile
        private var sSelectedDevice: Device<*, *, *>? = null

        @Volatile
        private var sSelectedDeviceRequestId: Long = 0

        /**
         * 获取全局单例
         */
        fun getInstance(): KidsCastScreenHelper? = sInstance

        /**
         * 设置选中的设备
         */
        fun setSelectedDevice(device: Device<*, *, *>?, requestId: Long = 0) {
            // With the default id 0 the device is visible only through the no-argument getter; the
            // id-taking getter never returns it.
            sSelectedDevice = device
            sSelectedDeviceRequestId = requestId
        }

        /**
         * 获取选中的设备
         */
        fun getSelectedDevice(): Device<*, *, *>? = sSelectedDevice

        /**
         * 获取指定投屏会话的设备
         */
        fun getSelectedDevice(requestId: Long): Device<*, *, *>? {
            // Returns the device only for a non-zero id equal to the stored one; after
            // setSelectedDevice(d, 7), id 7 gives d, while id 8 or 0 gives null.
            if (requestId == 0L) return null
            return if (requestId == sSelectedDeviceRequestId) sSelectedDevice else null
        }

        /**
         * 清除选中的设备
         */
        fun clearSelectedDevice() {
            // Called by completeStopAndExit, handleDeviceUnavailable and release, so a finished or
            // lost session leaves no selected device behind.
            sSelectedDevice = null
            sSelectedDeviceRequestId = 0L
        }

        private const val RECONNECT_INTERVAL = 5000L // 重连间隔 5秒
        private const val MAX_RECONNECT_ATTEMPTS = 60 // 最大重连次数（5秒 * 60 = 5分钟）
        private const val RECONNECT_SESSION_TIMEOUT_MS = 30 * 60 * 1000L
        private const val RECONNECT_TIMEOUT = 5000L // 重连设备搜索超时 5秒
        private const val MAX_STOP_RETRY_COUNT = 4
        private const val STOP_TIMEOUT_MS = 4000L
        private const val CONNECT_TIMEOUT_MS = 10_000L
        /**
         * Thresholds used by isNearEnd, and the counts of consecutive 0/0 polls needed for finish
         * (2) and takeover (3).
         */
        private const val PLAYBACK_FINISH_THRESHOLD = 0.95
        private const val PLAYBACK_FINISH_REMAINING_MS = 5_000L
        private const val ZERO_PROGRESS_FINISH_STREAK = 2
        private const val ZERO_PROGRESS_TAKEOVER_STREAK = 3
        /**
         * Pause confirmation allows retryCount up to 7 with 200 ms between queries.
         */
        private const val PAUSE_CONFIRM_MAX_RETRY_COUNT = 7
        private const val PAUSE_CONFIRM_RETRY_DELAY_MS = 200L
    }

    /**
     * 循环消息处理器
     */
    internal class CircleMessageHandler(private val intervalMs: Long, private val runnable: Runnable) :
        Handler(Looper.getMainLooper()) {

        companion object {
            /**
             * Message code for a poll tick; stop removes only messages with this code.
             */
            private const val MSG = 101
        }

        /**
         * The next poll is posted after the current one starts, so polls run about every intervalMs
         * ms while the handler is running.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG) {
                runnable.run()
                sendEmptyMessageDelayed(MSG, intervalMs)
            }
        }

        fun start() {
            start(0)
        }

        /**
         * Removing pending ticks before sending keeps one tick chain, so calling start twice does
         * not double the polling rate.
         */
        fun start(delay: Long) {
            stop()
            sendEmptyMessageDelayed(MSG, delay)
        }

        /**
         * Only queued ticks are removed; a tick already running still finishes its request.
         */
        fun stop() {
            removeMessages(MSG)
        }
    }

    /**
     * Registry listener of the current reconnect search; null when no search is active.
     */
    internal var deviceRegistryListener: OnDeviceRegistryListener? = null

    // 播放结束检测
    private var lastNonZeroPositionMs = 0L
    private var lastNonZeroDurationMs = 0L
    /**
     * Set once a reading falls in the near-end window and kept until reset, so later 0/0 readings
     * count as finished rather than as a takeover.
     */
    private var nearEndArmed = false
    private var zeroZeroProgressStreak = 0
    private var zeroZeroTakeoverStreak = 0
    /**
     * The one-shot flags are cleared only by resetFinishDetectionState, which runs on each start
     * and each URI load.
     */
    private var castFinishedDispatched = false
    private var takeoverDispatched = false

    // 同设备重连延迟启动（单独 generation，避免与主命令代打架）
    private var reconnectStartGeneration = 0L
    /**
     * Delayed start posted by scheduleReconnectDevice; removed on each new schedule, on stop,
     * release, completeStopAndExit and device loss.
     */
    private var pendingReconnectStartRunnable: Runnable? = null

    /**
     * Built once in init and reused by every retry loop.
     */
    private var reconnectRunnable: Runnable? = null
    internal var reconnectTimeoutRunnable: Runnable? = null
    private var isReconnecting = false
    private var reconnectAttempts = 0

    /**
     * 初始化重连任务
     */
    private fun initReconnectRunnable() {
        // Each run counts an attempt, starts a device search and reschedules itself 5000 ms later
        // while isReconnecting holds. The count is checked after incrementing, so searches run on
        // attempts 1 to 59 and the 60th run stops and reports failure, about 295 s after the
        // first.
        reconnectRunnable = Runnable {
            if (!isReconnecting) return@Runnable

            reconnectAttempts++
            TddLogger.d(TAG, "尝试重连设备，第 $reconnectAttempts 次")

            if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
                // 达到最大重连次数，停止重连
                TddLogger.w(TAG, "已达到最大重连次数，停止重连")
                stopReconnecting()
                safeRunOnUiThread {
                    castScreenListener?.onCastFailed("重连失败，请手动重新投屏")
                }
                clearReconnectState()
                return@Runnable
            }

            // 尝试搜索目标设备并重连
            searchDeviceForReconnect()

            // 继续下一次重连尝试
            reconnectRunnable?.let {
                reconnectHandler.postDelayed(it, RECONNECT_INTERVAL)
            }
        }
    }

    /**
     * 开始断点重连
     */
    private fun startReconnecting() {
        // Guarded so a second call does not start a parallel loop; the first attempt is posted
        // right away rather than after the interval.
        if (isReconnecting) return

        isReconnecting = true
        reconnectAttempts = 0

        // 立即执行第一次重连尝试
        reconnectRunnable?.let { reconnectHandler.post(it) }
    }

    // 放在所有属性声明之后，保证初始化顺序
    init {
        // Runs after every property initializer above, because Kotlin initializes in declaration
        // order; placed earlier, initializers such as reconnectRunnable = null would overwrite
        // what these calls assign. sInstance is set last, once the helper is built.
        initPositionHandler()
        initReconnectRunnable()
        sInstance = this
    }
}
