/*
 * Drives KidsPlaybackTelemetry with a fake KidsService that records uploaded study totals and
 * progress reports, a main-looper Handler, and lambdas over the test's index, position and playing
 * fields. Time moves by idling the Robolectric main looper in play, so the scheduled ticks run as
 * if those seconds passed. Study seconds are kept in SPUtils under a day key and read back through
 * KidsStudySettingCacheUtils. The last test covers KidsVideoPlaylistTransferStore, which keeps
 * playlists in memory and in files under cacheDir and drops files older than 30 minutes.
 */
package com.dortavio.tdd.kids

import android.os.Handler
import android.os.Looper
import com.dortavio.tdd.core.constants.SPKeys
import com.dortavio.tdd.core.util.KidsStudySettingCacheUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.kids.ui.activity.KidsPlaybackTelemetry
import com.dortavio.tdd.kids.ui.activity.KidsVideoPlaylistTransferStore
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.ContentProgressReportRequest
import com.dortavio.tdd.model.kids.StudyDurationRequest
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.player.video.VidAuthVideoItem
import com.dortavio.tdd.support.fakeService
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Video player: study seconds are banked per day and uploaded in 30 s batches (the source of
 * the daily-limit minutes left), content progress is reported with the material id, and the
 * playlist hand-off expires after 30 minutes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class KidsPlaybackRulesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each saveStudyDuration call appends its durationInSeconds, so the list holds every upload in
     * order.
     */
    private val savedTotals = mutableListOf<Long>()
    private val progressReports = mutableListOf<ContentProgressReportRequest>()
    /**
     * The first item has material id 11 and the second has none, which decides whether progress
     * can be reported for it.
     */
    private val items = listOf(
        VidAuthVideoItem(videoId = "v1", title = "A", materialId = "11"),
        VidAuthVideoItem(videoId = "v2", title = "B", materialId = null)
    )
    /**
     * The telemetry lambdas read index, positionMs and playing on every use, so changing them
     * during a test changes what the telemetry sees.
     */
    private var index = 0
    private var positionMs = 0L
    private var playing = true

    private val service = fakeService<KidsService> { name, args ->
        when (name) {
            "saveStudyDuration" -> {
                savedTotals += (args[0] as StudyDurationRequest).durationInSeconds
                ApiResponse(true, "0", "ok", true)
            }
            "reportContentProgress" -> {
                progressReports += args[0] as ContentProgressReportRequest
                ApiResponse(true, "0", "ok", true)
            }
            else -> null
        }
    }

    private val telemetry by lazy {
        // The Unconfined scope runs launched uploads immediately on the calling thread, so
        // savedTotals is filled as soon as a batch is due.
        KidsPlaybackTelemetry(
            kidsService = service,
            lifecycleScope = CoroutineScope(Dispatchers.Unconfined),
            mainHandler = Handler(Looper.getMainLooper()),
            dayFormatter = SimpleDateFormat(KidsStudySettingCacheUtils.STUDY_DAY_PATTERN, Locale.getDefault()),
            enableDebugLog = false,
            studyLogTag = "test",
            getCurrentIndex = { index },
            getVideoItems = { items },
            getLatestWatchPositionMs = { positionMs },
            shouldTrackStudyNow = { playing }
        )
    }

    @Before
    fun setUp() {
        TddLogger.init(false)
        SPUtils.init(app)
        // Clears the stored study day and total so that each test starts from zero seconds.
        SPUtils.clear()
    }

    private fun play(seconds: Long) {
        // Runs the main-looper tasks that fall due within the given seconds, moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    @Test
    fun studySecondsUploadInBatchesOf30AndCountForToday() {
        telemetry.initStudyDurationTracker()
        telemetry.refreshStudyTrackingState("play")

        // 29 seconds stay below the batch size, so nothing is sent, but all 29 are counted for
        // today.
        play(29)
        assertTrue(savedTotals.isEmpty())
        assertEquals(29L, KidsStudySettingCacheUtils.getTodayStudiedSeconds())

        // The 30th second triggers the first upload, and its value is the day's total of 30.
        play(1)
        assertEquals(listOf(30L), savedTotals)

        // A stop with flush sends the remainder even below the batch size, as the day's total.
        play(5)
        telemetry.stopStudyTracking(flush = true, reason = "pause")
        assertEquals(listOf(30L, 35L), savedTotals)
        // Once tracking has stopped, 10 more seconds add nothing, and the total stays at 35.
        play(10)
        assertEquals(35L, KidsStudySettingCacheUtils.getTodayStudiedSeconds())
    }

    @Test
    fun anotherDaysSecondsAreDroppedNotUploadedOrCounted() {
        // A stored day other than today makes its 500 seconds count as zero today.
        SPUtils.putString(SPKeys.KEY_KIDS_STUDY_DAY, "2000-01-01")
        SPUtils.putLong(SPKeys.KEY_KIDS_STUDY_TOTAL_SECONDS, 500L)
        assertEquals(0L, KidsStudySettingCacheUtils.getTodayStudiedSeconds())

        telemetry.initStudyDurationTracker()
        telemetry.stopStudyTracking(flush = true, reason = "check")
        assertTrue(savedTotals.isEmpty())
        // The flush sets the stored total to 0 without uploading the other day's seconds.
        assertEquals(0L, SPUtils.getLong(SPKeys.KEY_KIDS_STUDY_TOTAL_SECONDS, -1L))
    }

    @Test
    fun progressIsReportedByMaterialIdInSecondsWithoutRepeats() {
        positionMs = 42_500L
        // The identical second call is skipped, so one request goes out. 42,500 ms is sent as 42
        // s, dropping the fraction, under material id 11.
        telemetry.reportContentProgressForIndex(0, "pause")
        telemetry.reportContentProgressForIndex(0, "pause")
        assertEquals(1, progressReports.size)
        assertEquals(11L, progressReports[0].id)
        assertEquals(42L, progressReports[0].lastWatchTime)

        // force with an override position sends again, with 90 in place of the watch position.
        telemetry.reportContentProgressForIndex(0, "completion", overridePositionSeconds = 90L, force = true)
        assertEquals(90L, progressReports.last().lastWatchTime)

        // An item without a material id has nothing to report against.
        telemetry.reportContentProgressForIndex(1, "pause", force = true)
        // Item 1 has no material id, so even a forced report sends nothing, and the count stays at
        // 2.
        assertEquals(2, progressReports.size)
    }

    @Test
    fun progressIsAutoReportedEvery10SecondsWhilePlaying() {
        positionMs = 5_000L
        // While playing, progress is auto-reported every 10 s: none after 9 s, and one after 12 s,
        // taken at position 15,000 ms.
        telemetry.refreshStudyTrackingState("play")
        play(9)
        assertTrue(progressReports.isEmpty())
        positionMs = 15_000L
        play(3)
        assertEquals(1, progressReports.size)
        assertEquals(11L, progressReports[0].id)
        // The automatic report carries a positive study duration.
        assertTrue(progressReports[0].studyDuration!! > 0L)
    }

    @Test
    fun playlistHandOffExpiresAfter30Minutes() {
        // save returns the ids that the file names below are built from.
        val first = KidsVideoPlaylistTransferStore.save(app, ArrayList(items))
        val kept = KidsVideoPlaylistTransferStore.save(app, ArrayList(items.take(1)))
        // As after a process restart, only the files remain.
        @Suppress("UNCHECKED_CAST")
        (KidsVideoPlaylistTransferStore::class.java.getDeclaredField("memoryCache")
            .apply { isAccessible = true }.get(null) as ConcurrentHashMap<String, *>).clear()
        // The in-memory cache was just emptied by reflection, so consume can only read the files.
        val dir = File(app.cacheDir, "kids_video_playlist_transfer")
        val now = System.currentTimeMillis()
        // The first playlist is 31 minutes old, past the 30-minute limit, while kept, at 29
        // minutes, is still within it.
        File(dir, "playlist_$first.bin").setLastModified(now - 31 * 60 * 1000L)
        File(dir, "playlist_$kept.bin").setLastModified(now - 29 * 60 * 1000L)

        // Expired files are cleaned when the next playlist is saved.
        val fresh = KidsVideoPlaylistTransferStore.save(app, ArrayList(items))

        // Saving fresh has already deleted the expired file, so consume of first gives null.
        assertNull(KidsVideoPlaylistTransferStore.consume(app, first))
        assertEquals(listOf("v1"), KidsVideoPlaylistTransferStore.consume(app, kept)!!.map { it.videoId })
        assertEquals(items, KidsVideoPlaylistTransferStore.consume(app, fresh))
        // An id that was never saved also gives null.
        assertNull(KidsVideoPlaylistTransferStore.consume(app, "unknown"))
    }
}
