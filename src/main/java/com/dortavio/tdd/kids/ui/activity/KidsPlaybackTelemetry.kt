/*
 * Tracks a child's daily study time and per-video watch progress, and uploads both through
 * KidsService. Callers use refreshStudyTrackingState to start or stop a one-second tick posted on
 * mainHandler. Each tick adds elapsed whole seconds to the day total and to the current video's
 * counter, uploads the day total in batches, and auto-reports content progress. The day total and
 * its reported part are stored in SPUtils under dayFormatter's date string; they are loaded lazily
 * once and reset when that string changes.
 */
package com.dortavio.tdd.kids.ui.activity

import android.os.Handler
import android.os.SystemClock

import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.model.kids.ContentProgressReportRequest
import com.dortavio.tdd.model.kids.StudyDurationRequest
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.player.video.VidAuthVideoItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 儿童模块播放进度与学习时长上报控制器。
 */
class KidsPlaybackTelemetry(
    private val kidsService: KidsService,
    private val lifecycleScope: CoroutineScope,
    private val mainHandler: Handler,
    private val dayFormatter: SimpleDateFormat,
    private val enableDebugLog: Boolean,
    private val studyLogTag: String,
    private val getCurrentIndex: () -> Int,
    private val getVideoItems: () -> List<VidAuthVideoItem>,
    private val getLatestWatchPositionMs: () -> Long,
    private val shouldTrackStudyNow: () -> Boolean,
) {

    /**
     * Outcome of one day-total upload. Only SUCCESS advances the reported total, so FAILED and
     * CANCELED leave the same delta for a later call to send again.
     */
    private enum class StudyUploadResult {
        SUCCESS, FAILED, CANCELED
    }

    /**
     * Guards loadStudyCacheIfNeeded so SPUtils is read only once per instance.
     */
    private var studyCacheInitialized = false
    private var studyDayKey: String = ""
    private var totalStudySeconds: Long = 0L
    /**
     * Seconds of today's total the server has confirmed. It is clamped to totalStudySeconds on
     * load and in ensureTodayStudySecondsAtLeast.
     */
    private var reportedStudySeconds: Long = 0L
    /**
     * While this job is active, tryUploadStudyDuration launches nothing, so this field never has
     * two uploads in flight.
     */
    private var studyUploadJob: Job? = null
    private var isStudyTracking = false
    /**
     * elapsedRealtime mark up to which time has been added to the day total. It advances only by
     * whole seconds, so sub-second remainders carry into the next tick.
     */
    private var lastStudyTickElapsedMs: Long = 0L
    /**
     * Per-video counters are reset whenever the current item's numeric material id changes,
     * including to or from null.
     */
    private var currentVideoId: Long? = null
    private var currentVideoStudySeconds: Long = 0L
    private var reportedVideoStudySeconds: Long = 0L
    private var lastVideoStudyTickElapsedMs: Long = 0L
    /**
     * Key "contentId:watchSeconds:videoStudySeconds" of the last attempted progress report. An
     * equal key makes a non-forced report return early.
     */
    private var lastContentProgressReportKey: String? = null
    /**
     * Throttle state for tryAutoReportContentProgress. It holds the material being timed and the
     * elapsedRealtime of the last report or arm.
     */
    private var lastAutoProgressReportContentId: Long? = null
    private var lastAutoProgressReportElapsedRealtimeMs: Long = 0L

    /**
     * Deltas are consumed before uploading so the upload sees the latest seconds. The tick reposts
     * itself only while tracking, and stopStudyTracking removes any pending post.
     */
    private val studyTickRunnable = object : Runnable {
        override fun run() {
            consumeStudyDelta()
            consumeVideoStudyDelta()
            tryUploadStudyDuration(force = false)
            tryAutoReportContentProgress()
            if (isStudyTracking) {
                mainHandler.postDelayed(this, STUDY_TICK_INTERVAL_MS)
            }
        }
    }

    fun initStudyDurationTracker() {
        loadStudyCacheIfNeeded()
        rolloverStudyDayIfNeeded()
        tryUploadStudyDuration(force = false)
    }

    fun reportCurrentContentProgress(reason: String) {
        reportContentProgressForIndex(
            index = getCurrentIndex(),
            reason = reason
        )
    }

    /**
     * An out-of-range index returns silently. Otherwise the override is used, or the player
     * position in ms is truncated to seconds (15_999 becomes 15), and negatives become 0.
     */
    fun reportContentProgressForIndex(
        index: Int,
        reason: String,
        overridePositionSeconds: Long? = null,
        force: Boolean = false
    ) {
        val item = getVideoItems().getOrNull(index) ?: return
        val lastWatchTimeSeconds = (overridePositionSeconds ?: (getLatestWatchPositionMs() / 1000L))
            .coerceAtLeast(0L)
        reportContentProgress(
            materialId = item.materialId,
            lastWatchTimeSeconds = lastWatchTimeSeconds,
            reason = reason,
            force = force
        )
    }

    fun refreshStudyTrackingState(reason: String, flushOnStop: Boolean = false) {
        loadStudyCacheIfNeeded()
        rolloverStudyDayIfNeeded()
        val shouldTrack = shouldTrackStudyNow()
        if (shouldTrack) {
            startStudyTracking(reason)
        } else {
            stopStudyTracking(flush = flushOnStop, reason = reason)
        }
    }

    /**
     * Pending time is consumed before the flag is cleared, so seconds since the last tick are
     * kept. A flush forces an upload even below the batch size, but it is still skipped while an
     * upload runs.
     */
    fun stopStudyTracking(flush: Boolean, reason: String) {
        loadStudyCacheIfNeeded()
        if (isStudyTracking) {
            consumeStudyDelta()
        }
        isStudyTracking = false
        mainHandler.removeCallbacks(studyTickRunnable)
        if (flush) {
            tryUploadStudyDuration(force = true)
        }
    }

    /**
     * Raises today's total to a floor and never lowers it: local 90 with target 120 gives 120. The
     * extra seconds become unreported delta for the next upload. If not tracking, the day is
     * rolled first so the target is not compared with a previous day's total.
     */
    fun ensureTodayStudySecondsAtLeast(targetSeconds: Long, reason: String) {
        if (targetSeconds <= 0L) {
            return
        }
        loadStudyCacheIfNeeded()
        if (isStudyTracking) {
            consumeStudyDelta()
        } else {
            rolloverStudyDayIfNeeded()
        }
        if (totalStudySeconds >= targetSeconds) {
            return
        }
        totalStudySeconds = targetSeconds
        if (reportedStudySeconds > totalStudySeconds) {
            reportedStudySeconds = totalStudySeconds
        }
        persistStudyCache()
    }

    private fun loadStudyCacheIfNeeded() {
        if (studyCacheInitialized) {
            return
        }
        studyDayKey = SPUtils.getString(SP_KEY_STUDY_DAY, "")
        totalStudySeconds = SPUtils.getLong(SP_KEY_STUDY_TOTAL_SECONDS, 0L)
        reportedStudySeconds = SPUtils.getLong(SP_KEY_STUDY_REPORTED_TOTAL_SECONDS, 0L)
        // Clamps a stored reported value that exceeds the total, so the upload delta cannot start
        // negative.
        if (reportedStudySeconds > totalStudySeconds) {
            reportedStudySeconds = totalStudySeconds
        }
        studyCacheInitialized = true
    }

    /**
     * Calling this again is a no-op. Both marks restart at now, so time spent while not tracking
     * is never counted.
     */
    private fun startStudyTracking(reason: String) {
        if (isStudyTracking) {
            return
        }
        isStudyTracking = true
        lastStudyTickElapsedMs = SystemClock.elapsedRealtime()
        lastVideoStudyTickElapsedMs = SystemClock.elapsedRealtime()
        mainHandler.removeCallbacks(studyTickRunnable)
        mainHandler.postDelayed(studyTickRunnable, STUDY_TICK_INTERVAL_MS)
    }

    /**
     * The first tick for a new material only arms the timer. A report is sent once 10 s have
     * elapsed on the same material: armed at t=0, ticks up to 9_999 ms skip, and the tick at
     * 10_000 reports and re-arms. A zero position reports nothing.
     */
    private fun tryAutoReportContentProgress() {
        val index = getCurrentIndex()
        val item = getVideoItems().getOrNull(index) ?: return
        val materialId = item.materialId?.toLongOrNull() ?: return
        val lastWatchSeconds = (getLatestWatchPositionMs() / 1000L)
        if (lastWatchSeconds <= 0L) {
            return
        }

        val nowElapsedMs = SystemClock.elapsedRealtime()
        if (lastAutoProgressReportContentId != materialId) {
            lastAutoProgressReportContentId = materialId
            lastAutoProgressReportElapsedRealtimeMs = nowElapsedMs
            return
        }
        if (nowElapsedMs - lastAutoProgressReportElapsedRealtimeMs < CONTENT_PROGRESS_AUTO_REPORT_INTERVAL_MS) {
            return
        }
        lastAutoProgressReportElapsedRealtimeMs = nowElapsedMs
        reportContentProgress(
            materialId = item.materialId,
            lastWatchTimeSeconds = lastWatchSeconds,
            reason = "auto${CONTENT_PROGRESS_AUTO_REPORT_INTERVAL_SECONDS}s",
            force = false
        )
    }

    private fun reportContentProgress(
        materialId: String?,
        lastWatchTimeSeconds: Long,
        reason: String,
        force: Boolean
    ) {
        // A missing or non-numeric material id drops the report.
        val contentId = materialId?.toLongOrNull() ?: return
        val watchSeconds = lastWatchTimeSeconds.coerceAtLeast(0L)
        if (!force && watchSeconds <= 0L) {
            return
        }
        // Video study seconds not yet confirmed by a successful report, e.g. current 25 and
        // reported 18 sends 7.
        val deltaStudySeconds = (currentVideoStudySeconds - reportedVideoStudySeconds).coerceAtLeast(0L)
        val videoStudySecondsSnapshot = currentVideoStudySeconds
        val reportKey = "$contentId:$watchSeconds:$videoStudySecondsSnapshot"
        if (!force && lastContentProgressReportKey == reportKey) {
            return
        }
        // The key is stored before the request, so a failed request with unchanged values is not
        // retried unless forced or the values change.
        lastContentProgressReportKey = reportKey

        lifecycleScope.launch {
            try {
                val response = kidsService.reportContentProgress(
                    ContentProgressReportRequest(
                        id = contentId,
                        lastWatchTime = watchSeconds,
                        studyDuration = deltaStudySeconds
                    )
                )
                // On confirmed success the video counter is marked reported using its value at
                // completion time, not at launch.
                if (response.success && response.data == true) {
                    reportedVideoStudySeconds = currentVideoStudySeconds
                }
            } catch (_: Exception) {
                // 不影响主播放链路。
            }
        }
    }

    /**
     * The day boundary follows dayFormatter's pattern and time zone.
     */
    private fun currentDayKey(): String = dayFormatter.format(Date())

    /**
     * When the day string changes, the previous day's unreported seconds are dropped locally and
     * both counters restart at 0.
     */
    private fun rolloverStudyDayIfNeeded() {
        loadStudyCacheIfNeeded()
        val today = currentDayKey()
        if (studyDayKey == today) {
            return
        }
        studyDayKey = today
        totalStudySeconds = 0L
        reportedStudySeconds = 0L
        persistStudyCache()
    }

    private fun persistStudyCache() {
        SPUtils.putString(SP_KEY_STUDY_DAY, studyDayKey)
        SPUtils.putLong(SP_KEY_STUDY_TOTAL_SECONDS, totalStudySeconds)
        SPUtils.putLong(SP_KEY_STUDY_REPORTED_TOTAL_SECONDS, reportedStudySeconds)
    }

    /**
     * Example: a mark of 10_000 and now 12_700 give 2 seconds. The mark moves to 12_000, keeping
     * the 700 ms for later. Each counted second is persisted immediately.
     */
    private fun consumeStudyDelta() {
        if (!isStudyTracking) {
            return
        }
        rolloverStudyDayIfNeeded()
        val now = SystemClock.elapsedRealtime()
        val deltaSeconds = ((now - lastStudyTickElapsedMs) / 1000L).coerceAtLeast(0L)
        if (deltaSeconds <= 0L) {
            return
        }
        lastStudyTickElapsedMs += deltaSeconds * 1000L
        totalStudySeconds += deltaSeconds
        persistStudyCache()
    }

    /**
     * On a switch of item the counters reset and the mark restarts, so the tick that sees the
     * switch adds nothing. A null id never accumulates.
     */
    private fun consumeVideoStudyDelta() {
        if (!isStudyTracking) {
            return
        }
        val index = getCurrentIndex()
        val item = getVideoItems().getOrNull(index)
        val videoId = item?.materialId?.toLongOrNull()
        if (videoId != currentVideoId) {
            currentVideoId = videoId
            currentVideoStudySeconds = 0L
            reportedVideoStudySeconds = 0L
            lastVideoStudyTickElapsedMs = SystemClock.elapsedRealtime()
            return
        }
        if (videoId == null) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        val deltaSeconds = ((now - lastVideoStudyTickElapsedMs) / 1000L).coerceAtLeast(0L)
        if (deltaSeconds <= 0L) {
            return
        }
        lastVideoStudyTickElapsedMs += deltaSeconds * 1000L
        currentVideoStudySeconds += deltaSeconds
    }

    /**
     * Without force, an upload waits for at least 30 unsent seconds. Example: total 95 and
     * reported 60 give 35, so 95 is sent; with reported 70 only 25 are unsent, so nothing is sent.
     */
    private fun tryUploadStudyDuration(force: Boolean) {
        loadStudyCacheIfNeeded()
        rolloverStudyDayIfNeeded()
        if (studyUploadJob?.isActive == true) {
            return
        }
        val deltaSeconds = (totalStudySeconds - reportedStudySeconds).coerceAtLeast(0L)
        if (deltaSeconds <= 0L) {
            return
        }
        if (!force && deltaSeconds < STUDY_REPORT_BATCH_SECONDS) {
            return
        }
        val totalSnapshot = totalStudySeconds
        if ((totalSnapshot - reportedStudySeconds).coerceAtLeast(0L) <= 0L) {
            return
        }
        // The total is captured before launch. Seconds added while the request runs stay
        // unreported and go out in the next batch.
        studyUploadJob = lifecycleScope.launch {
            val result = saveStudyDurationTotalSuspend(totalSnapshot)
            if (result == StudyUploadResult.SUCCESS) {
                reportedStudySeconds = totalSnapshot
                persistStudyCache()
            }
        }
    }

    /**
     * 上报今天累计的学习总时长。
     */
    private suspend fun saveStudyDurationTotalSuspend(
        totalDurationInSeconds: Long
    ): StudyUploadResult {
        // A non-positive total counts as success without a network call.
        if (totalDurationInSeconds <= 0L) {
            return StudyUploadResult.SUCCESS
        }
        return try {
            val response = kidsService.saveStudyDuration(
                StudyDurationRequest(totalDurationInSeconds)
            )
            if (response.success) {
                StudyUploadResult.SUCCESS
            } else {
                StudyUploadResult.FAILED
            }
        } catch (_: CancellationException) {
            StudyUploadResult.CANCELED
        } catch (e: Exception) {
            StudyUploadResult.FAILED
        }
    }

    /**
     * The next auto-report tick re-arms the 10 s timer, even for the same material.
     */
    fun resetAutoContentProgressReporter() {
        lastAutoProgressReportContentId = null
        lastAutoProgressReportElapsedRealtimeMs = 0L
    }

    companion object {
        private const val SP_KEY_STUDY_DAY = "kids_study_day"
        private const val SP_KEY_STUDY_TOTAL_SECONDS = "kids_study_total_seconds"
        private const val SP_KEY_STUDY_REPORTED_TOTAL_SECONDS = "kids_study_reported_total_seconds"
        /**
         * The tick period. Study seconds are counted per tick from elapsedRealtime, not assumed
         * from this value.
         */
        private const val STUDY_TICK_INTERVAL_MS = 1_000L
        private const val CONTENT_PROGRESS_AUTO_REPORT_INTERVAL_SECONDS = 10L
        private const val CONTENT_PROGRESS_AUTO_REPORT_INTERVAL_MS = CONTENT_PROGRESS_AUTO_REPORT_INTERVAL_SECONDS * 1000L
        /**
         * Minimum unsent day-total seconds before a non-forced upload.
         */
        private const val STUDY_REPORT_BATCH_SECONDS = 30L
    }
}
