/*
 * Starts casting the current video to a UPnP renderer found through Cling, and keeps results from
 * older start requests from taking effect. A caller reads a device picker's outcome with
 * consumeDeviceSearchResult, then calls startCastingCurrentVideo. That method checks the item,
 * device and network, pauses local playback, fetches play info in the lifecycle scope and picks a
 * URL. It then either sets a new URI on the device already being cast to or starts a fresh cast.
 * castStartGeneration and pendingCastPlayInfoJob are shared state: each start or
 * invalidatePendingCastStart bumps the generation and cancels the previous job, so older replies
 * are dropped.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.kids.ui.cast.KidsCastScreenHelper
import com.dortavio.tdd.kids.ui.cast.NetworkSpeedTester
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.player.video.SimpleVidAuthListPlayer
import com.dortavio.tdd.player.video.VidAuthVideoItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.fourthline.cling.model.meta.Device

/**
 * Holds no device connection itself: the connection lives in the KidsCastScreenHelper passed to
 * each start call. The tags and tip strings given here are used only for logging and toasts.
 */
class KidsSimpleVideoCastController(
    private val context: Context,
    private val kidsService: KidsService,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val logTag: String,
    private val castTraceTag: String,
    private val noNetworkTip: String,
    private val getPlayInfoFailedTip: String
) {

    /**
     * Outcome of the device picker. deviceName comes from the Intent extras, while selectedDevice
     * is looked up through KidsCastScreenHelper by request id.
     */
    data class DeviceSearchResult(
        val deviceSelected: Boolean,
        val deviceName: String?,
        val selectedDevice: Device<*, *, *>?,
        val selectedDeviceUdn: String?,
        val selectedSameDevice: Boolean
    )

    /**
     * While true, startCastingCurrentVideo returns at once, before it pauses playback or bumps the
     * generation. Only setExitGuardEnabled changes it.
     */
    var isExitGuardEnabled: Boolean = false
        private set

    // Bumped on every new cast start or invalidation; results of older generations are dropped.
    private var castStartGeneration = 0L
    /**
     * The play-info job of the latest start; its completion handler clears this only if no newer
     * job has replaced it.
     */
    private var pendingCastPlayInfoJob: Job? = null

    fun consumeDeviceSearchResult(
        resultCode: Int,
        data: Intent?,
        resultOk: Int,
        originDeviceUdn: String?,
        requestId: Long
    ): DeviceSearchResult {
        TddLogger.d(
            castTraceTag,
            "consumeDeviceSearchResult requestId=$requestId, resultCode=$resultCode, hasData=${data != null}, originDeviceUdn=$originDeviceUdn"
        )
        // Both conditions must hold: the result code equals resultOk and the device_selected extra
        // is true. A null Intent gives false.
        val deviceSelected = resultCode == resultOk && data?.getBooleanExtra("device_selected", false) == true
        val deviceName = data?.getStringExtra("device_name")
        // The selection is read by requestId first, and clearSelectedDevice runs only afterwards.
        val selectedDevice = KidsCastScreenHelper.getSelectedDevice(requestId)
        val selectedDeviceUdn = selectedDevice?.identity?.udn?.identifierString
        KidsCastScreenHelper.clearSelectedDevice()
        // Example: an origin of "uuid:A" and a selected UDN of "uuid:A" give true. A null or blank
        // origin gives false even when no device was selected, so two nulls never count as the
        // same device.
        val selectedSameDevice = !originDeviceUdn.isNullOrBlank() && originDeviceUdn == selectedDeviceUdn
        return DeviceSearchResult(
            deviceSelected = deviceSelected,
            deviceName = deviceName,
            selectedDevice = selectedDevice,
            selectedDeviceUdn = selectedDeviceUdn,
            selectedSameDevice = selectedSameDevice
        )
    }

    fun invalidatePendingCastStart(reason: String) {
        // The generation is bumped before the job is cancelled. A job that has already finished
        // its network call still fails its next generation check and drops its result.
        castStartGeneration += 1L
        val hadActiveRequest = pendingCastPlayInfoJob?.isActive == true
        pendingCastPlayInfoJob?.cancel()
        pendingCastPlayInfoJob = null
        TddLogger.d(
            castTraceTag,
            "invalidatePendingCastStart reason=$reason, newGen=$castStartGeneration, hadActiveRequest=$hadActiveRequest"
        )
    }

    fun setExitGuardEnabled(enabled: Boolean, reason: String) {
        // Returns early when nothing changes, so only real transitions are logged.
        if (isExitGuardEnabled == enabled) return
        isExitGuardEnabled = enabled
        TddLogger.d(castTraceTag, "setCastExitGuardEnabled enabled=$enabled, reason=$reason")
    }

    fun startCastingCurrentVideo(
        videoItems: List<VidAuthVideoItem>,
        currentIndex: Int,
        startPositionMs: Long,
        explicitDevice: Device<*, *, *>?,
        forceReconnect: Boolean,
        player: SimpleVidAuthListPlayer,
        castScreenHelper: KidsCastScreenHelper?,
        isCasting: Boolean,
        castSessionId: String,
        getCurrentPreferredCastDevice: () -> Device<*, *, *>?,
        getCurrentVideoTitle: () -> String,
        onLocalPlaybackPausedForCast: () -> Unit,
        onCastStartFailedBeforeCommand: () -> Unit
    ) {
        TddLogger.d(
            castTraceTag,
            "startCastingCurrentVideo entry castSessionId=$castSessionId, index=$currentIndex, startPositionMs=$startPositionMs, " +
                "explicitDevice=${explicitDevice?.details?.friendlyName}, forceReconnect=$forceReconnect, " +
                "isCasting=$isCasting, hasHelper=${castScreenHelper != null}, exitGuard=$isExitGuardEnabled"
        )
        if (isExitGuardEnabled) {
            TddLogger.w(
                castTraceTag,
                "block startCastingCurrentVideo castSessionId=$castSessionId because castExitGuardEnabled=true, " +
                    "index=$currentIndex, forceReconnect=$forceReconnect"
            )
            return
        }

        // getOrNull turns an out-of-range index into null instead of throwing; a blank videoId is
        // rejected the same way.
        val videoItem = videoItems.getOrNull(currentIndex)
        if (videoItem == null || videoItem.videoId.isBlank()) {
            TddLogger.w(
                castTraceTag,
                "block startCastingCurrentVideo castSessionId=$castSessionId because videoItem invalid, index=$currentIndex, hasVideo=${videoItem != null}"
            )
            ToastUtils.show("视频ID为空")
            return
        }

        // An explicit device wins; the preferred-device callback is asked only when none was
        // passed.
        val selectedDevice = explicitDevice ?: getCurrentPreferredCastDevice()
        if (selectedDevice == null) {
            TddLogger.w(
                castTraceTag,
                "block startCastingCurrentVideo castSessionId=$castSessionId because selectedDevice is null, explicitDevice=${explicitDevice != null}"
            )
            ToastUtils.show("未找到选中的设备")
            return
        }
        if (!checkNetworkAvailable(context)) {
            TddLogger.w(
                castTraceTag,
                "block startCastingCurrentVideo castSessionId=$castSessionId because network unavailable"
            )
            ToastUtils.show(noNetworkTip)
            return
        }

        // Captured before pausing. It later decides whether onCastStartFailedBeforeCommand runs on
        // failure, so the callback fires only for playback that this call paused.
        val wasLocalPlaying = player.isPlaying()
        TddLogger.d(
            castTraceTag,
            "startCastingCurrentVideo castSessionId=$castSessionId wasLocalPlaying=$wasLocalPlaying"
        )
        if (wasLocalPlaying) {
            player.pause()
            onLocalPlaybackPausedForCast()
        }

        // Pre-increment: a generation of 4 becomes 5 and this request holds 5. Any later start or
        // invalidation makes it 6, and this request's checks then fail. The older job is also
        // cancelled.
        val requestGeneration = ++castStartGeneration
        pendingCastPlayInfoJob?.cancel()
        TddLogger.d(
            castTraceTag,
            "startCastingCurrentVideo castSessionId=$castSessionId, requestGen=$requestGeneration, index=$currentIndex, " +
                "videoId=${videoItem.videoId}, device=${selectedDevice.details?.friendlyName}, forceReconnect=$forceReconnect"
        )
        // Runs in the lifecycle scope, so the request is also cancelled when that lifecycle ends.
        val requestJob = lifecycleScope.launch {
            try {
                TddLogger.d(logTag, "[PlayInfo] castSessionId=$castSessionId 请求接口: api/play/info?videoId=${videoItem.videoId}")
                val response = kidsService.getPlayInfo(videoItem.videoId)
                // First staleness check, right after the suspending network call returns.
                if (requestGeneration != castStartGeneration) {
                    TddLogger.d(
                        castTraceTag,
                        "drop stale playInfo response castSessionId=$castSessionId, requestGen=$requestGeneration, latestGen=$castStartGeneration"
                    )
                    return@launch
                }
                TddLogger.d(logTag, "[PlayInfo] castSessionId=$castSessionId 响应 success=${response.success}, message=${response.message}, data=${response.data}")

                if (!response.success) {
                    TddLogger.e(logTag, "[PlayInfo] castSessionId=$castSessionId 接口返回失败: ${response.message ?: "获取播放信息失败"}")
                    ToastUtils.show(getPlayInfoFailedTip)
                    notifyStartFailedBeforeCommand(wasLocalPlaying, onCastStartFailedBeforeCommand)
                    return@launch
                }

                // Fallback order: the URL of the profile whose definition is "LD", then the first
                // profile's URL, then an empty string. The fallback is handed to selectBestQuality
                // together with the full list.
                val defaultProfile = response.data.find { it.definition == "LD" }
                val fallbackUrl = defaultProfile?.playUrl ?: response.data.firstOrNull()?.playUrl ?: ""
                val bestProfile = NetworkSpeedTester.selectBestQuality(response.data, fallbackUrl)
                TddLogger.d(logTag, "[PlayInfo] castSessionId=$castSessionId 选中清晰度: ${bestProfile?.definition}, playUrl=${bestProfile?.playUrl}")
                val playUrl = bestProfile?.playUrl ?: ""
                // A null best profile or a blank URL both end here, reported as a failure before
                // any cast command.
                if (playUrl.isBlank()) {
                    TddLogger.e(logTag, "[PlayInfo] castSessionId=$castSessionId 所有清晰度均无可用URL，data=${response.data}")
                    ToastUtils.show("无法获取视频URL")
                    notifyStartFailedBeforeCommand(wasLocalPlaying, onCastStartFailedBeforeCommand)
                    return@launch
                }

                val videoTitle = getCurrentVideoTitle()
                val currentHelper = castScreenHelper
                val currentCastDevice = currentHelper?.currentDevice
                // Reuses the session only when casting is already active, no reconnect was forced,
                // and the helper's current device equals the chosen one. Example: with isCasting
                // true, forceReconnect false and the same device, only the URI is replaced. Any
                // other case starts a fresh cast.
                val shouldSetUriDirectly = isCasting && !forceReconnect && currentCastDevice != null && currentCastDevice == selectedDevice
                TddLogger.d(
                    castTraceTag,
                    "playInfo ready castSessionId=$castSessionId, currentCastDevice=${currentCastDevice?.details?.friendlyName}, " +
                        "selectedDevice=${selectedDevice.details?.friendlyName}, shouldSetUriDirectly=$shouldSetUriDirectly, startPositionMs=$startPositionMs"
                )
                // Checked again just before any command goes to the device, so a superseded start
                // never reaches it.
                if (requestGeneration != castStartGeneration) {
                    TddLogger.d(
                        castTraceTag,
                        "drop stale cast command castSessionId=$castSessionId, requestGen=$requestGeneration, latestGen=$castStartGeneration"
                    )
                    return@launch
                }

                TddLogger.d(logTag, "[PlayInfo] castSessionId=$castSessionId 开始投屏 shouldSetUriDirectly=$shouldSetUriDirectly, url=$playUrl")
                if (shouldSetUriDirectly) {
                    TddLogger.d(castTraceTag, "invoke setAVTransportURI castSessionId=$castSessionId")
                    // Both branches use a safe call, so with a null castScreenHelper no command is
                    // sent and no failure callback runs.
                    currentHelper?.setAVTransportURI(playUrl, videoTitle, startPositionMs)
                } else {
                    TddLogger.d(castTraceTag, "invoke startCasting castSessionId=$castSessionId")
                    currentHelper?.startCasting(selectedDevice, playUrl, videoTitle, startPositionMs)
                }
            } catch (cancelled: CancellationException) {
                // Cancellation from a newer start, from an invalidation or from the lifecycle is
                // only logged. No toast is shown and no failure callback runs.
                TddLogger.d(
                    castTraceTag,
                    "playInfo request cancelled castSessionId=$castSessionId, requestGen=$requestGeneration, latestGen=$castStartGeneration"
                )
            } catch (e: Exception) {
                // An exception from a superseded request is logged and otherwise ignored, so it
                // cannot toast over the newer attempt.
                if (requestGeneration != castStartGeneration) {
                    TddLogger.d(
                        castTraceTag,
                        "ignore stale exception castSessionId=$castSessionId, requestGen=$requestGeneration, latestGen=$castStartGeneration, msg=${e.message}"
                    )
                    return@launch
                }
                TddLogger.e(logTag, "[PlayInfo] castSessionId=$castSessionId 获取播放信息异常: ${e.message}", e)
                ToastUtils.show(
                    if (checkNetworkAvailable(context)) {
                        getPlayInfoFailedTip
                    } else {
                        noNetworkTip
                    }
                )
                notifyStartFailedBeforeCommand(wasLocalPlaying, onCastStartFailedBeforeCommand)
            }
        }
        // Stored after launch. Its completion handler may clear this field again; a newer start
        // may already have cancelled and replaced the job.
        pendingCastPlayInfoJob = requestJob
        requestJob.invokeOnCompletion {
            // Identity check: a newer start may already have stored its own job here, and clearing
            // that one would stop a later invalidation from cancelling it.
            if (pendingCastPlayInfoJob === requestJob) {
                pendingCastPlayInfoJob = null
            }
        }
    }

    private fun notifyStartFailedBeforeCommand(
        wasLocalPlaying: Boolean,
        onCastStartFailedBeforeCommand: () -> Unit
    ) {
        // Does nothing when local playback was not playing before the cast attempt, so there is
        // nothing to resume.
        if (wasLocalPlaying) {
            onCastStartFailedBeforeCommand()
        }
    }
}
