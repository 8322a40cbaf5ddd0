/*
 * Exercises the kids audio player, the video player and casting to a TV under Robolectric's main
 * looper clock. play(n) advances that clock one second at a time and settles after each step, so
 * timers and server replies interleave as in real playback. Positions are read back from the shown
 * mm:ss texts or the cast overlay's position text and compared across spans of simulated time. The
 * class reuses KidsJobsTest's companion helpers and PHONE, so it signs in the same user and checks
 * that user's study seconds and request counts on the server. Seek bars are moved by setting
 * progress and calling the listener's onStopTrackingTouch, as lifting a finger would.
 */
package com.dortavio.tdd.jobs

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.dortavio.tdd.app.AppDriver
import com.dortavio.tdd.core.constants.H5Urls
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.jobs.KidsJobsTest.Companion.PHONE
import com.dortavio.tdd.jobs.KidsJobsTest.Companion.click
import com.dortavio.tdd.jobs.KidsJobsTest.Companion.kids
import com.dortavio.tdd.jobs.KidsJobsTest.Companion.openKidsHome
import com.dortavio.tdd.jobs.KidsJobsTest.Companion.press
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.ui.activity.KidsCastDeviceSearchActivity
import com.dortavio.tdd.kids.ui.activity.KidsKnowledgeAudioActivity
import com.dortavio.tdd.kids.ui.activity.KidsSimpleVideoPlayActivity
import com.dortavio.tdd.model.kids.StudySettingRequest
import com.dortavio.tdd.support.TestBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The audio player, the video player and casting to a TV, opened from kids home. */
@RunWith(RobolectricTestRunner::class)
class KidsPlayerJobsTest {
    companion object {
        /**
         * Runs once per class, so the backend exists before each test's fresh call.
         */
        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }
    }

    private val driver = AppDriver()

    @Before
    fun seed() { TestBackend.fresh() }

    /** Lets [seconds] of playback go by on the clock, with the server's replies. */
    private fun play(seconds: Int) = repeat(seconds) {
        // idleFor moves the looper clock one second and runs whatever falls due. The short settle
        // then lets replies land, so play(20) is twenty such one-second steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        driver.settle(40)
    }

    private fun texts() = driver.visibleTexts()

    /** The play position the screen shows, in seconds. */
    private fun shownSecond() = texts().first { it.matches(Regex("00:\\d\\d")) }.substring(3).toInt()

    @Test
    fun audioPlaysPausesResumesWhereLeftAndLockedTrackLeadsToPurchase() {
        openKidsHome(driver)
        press(driver, "误会大了古诗文")
        driver.tap("静夜思")
        // Twenty seconds of play before pausing; the check below only needs more than 5 to prove
        // playback moved.
        play(20)
        click(driver, "flPlayPause")
        val at = shownSecond()
        assertTrue(texts().toString(), at > 5)
        // The audio screen is finished rather than backed out of, then the same album is pressed
        // again from kids home.
        driver.top!!.finish()
        driver.settle(500)
        press(driver, "误会大了古诗文")
        assertTrue(driver.top is KidsKnowledgeAudioActivity)
        // Reopened, it goes on from where it was left (it plays on while the screen settles).
        assertTrue(texts().toString(), shownSecond() in at..at + 3)
        // A locked track does not play; it opens a purchase screen, checked here only by the class
        // name's ending.
        driver.tap("春晓")
        assertTrue(driver.describe(), driver.top!!.javaClass.simpleName.endsWith("DetailActivity"))
    }

    @Test
    fun videoPlaysReportsStudyAndProgressThenTheDailyLimitStopsIt() {
        // Daily limit 1 with the other flags on. The limit of 30 in KidsJobsTest shows as 30
        // minutes, so this one is 60 seconds, and play(70) runs 10 seconds past it.
        openKidsHome(driver) { runBlocking { kids().updateStudySetting(StudySettingRequest(true, 1, true, "CHILD")) } }
        driver.tap("狮子为什么会吼叫")
        val player = driver.top as KidsSimpleVideoPlayActivity
        // Touching the audio-mode control makes the audio-mode overlay visible while the video
        // keeps running.
        click(driver, "audioModeContainer")
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.kidsAudioModeOverlay).visibility)
        play(70)
        assertTrue(texts().toString(), texts().contains(player.getString(R.string.kids_daily_limit_title)))
        val server = TestBackend.server()
        // The server records study time per phone; at least 30 of the 70 seconds must have been
        // reported.
        assertTrue(server.studySeconds(PHONE) >= 30)
        // Progress reports are only counted here, not matched to positions.
        assertTrue(server.requestCount("api/content/progress/report") > 0)
    }

    @Test
    fun theDailyLimitAlsoStopsTheVideoOnTheTv() {
        openKidsHome(driver) { runBlocking { kids().updateStudySetting(StudySettingRequest(true, 1, true, "CHILD")) } }
        driver.tap("狮子为什么会吼叫")
        val player = driver.top as KidsSimpleVideoPlayActivity
        // Forty of the sixty allowed seconds are used locally before casting.
        play(40)
        click(driver, "screenCostContainer")
        driver.tap("客厅的电视")
        // The device search finishes itself once a TV is chosen; returnFromFinished brings the
        // player back on top.
        driver.returnFromFinished()
        driver.settle(2000)
        val bar = player.findViewById<SeekBar>(R.id.kidsCastScreenSeekBar)
        bar.progress = 0
        // Seeking the TV to 0 makes its later position show how long it played, not where local
        // playback was.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        // With 40 s already used, the 60 s limit leaves about 20 s of TV time; the bound of 35
        // leaves room for the report that pauses it.
        play(40)
        // Same parsing as shownSecond, applied to the cast overlay's position text.
        fun tvSecond() = player.findViewById<TextView>(R.id.kidsCastScreenPosition).text.substring(3).toInt()
        val stopped = tvSecond()
        assertTrue("the TV stopped at $stopped", stopped < 35)
        // Played again past the limit, the TV is paused again at the next report.
        click(driver, "kidsVideoCastScreenStateIcon")
        play(5)
        // The +2 allows for the seconds that pass before the next report pauses the TV again.
        assertTrue("$stopped -> ${tvSecond()}", tvSecond() <= stopped + 2)
    }

    @Test
    fun castToTheTvFollowsItsPositionPausesSeeksReconnectsExitsAndEndsAndWithNoTvShowsTheEmptyAndRetryStates() {
        openKidsHome(driver)
        driver.tap("狮子为什么会吼叫")
        val player = driver.top as KidsSimpleVideoPlayActivity
        // The property is set before the search opens, so it finds no TV. The finally clears it so
        // the refresh below, and later tests, find the TV again.
        System.setProperty("dlna.standin.no_tv", "true")
        try {
            click(driver, "screenCostContainer")
            val search = driver.top as KidsCastDeviceSearchActivity
            // Sixteen seconds let the search run out and show its not-found text.
            play(16)
            assertTrue(texts().toString(), texts().contains(search.getString(R.string.kids_cast_no_device_found)))
        } finally {
            System.clearProperty("dlna.standin.no_tv")
        }
        // The word 刷新 starts the search again, now without the property, so it shows its searching
        // text.
        press(driver, "刷新")
        assertTrue(texts().toString(), texts().contains(driver.top!!.getString(R.string.kids_cast_searching_device)))
        driver.tap("客厅的电视")
        driver.returnFromFinished()
        driver.settle(2000)
        assertTrue(driver.describe(), driver.top === player)
        val overlay = player.findViewById<View>(R.id.kidsScreenCostOverlay)
        assertEquals(View.VISIBLE, overlay.visibility)
        // The overlay names both the chosen TV and the video being cast.
        assertEquals("客厅的电视", player.findViewById<TextView>(R.id.kidsTvScreenCostTvName).text.toString())
        assertEquals("狮子为什么会吼叫", player.findViewById<TextView>(R.id.kidsTvTitleCast).text.toString())
        // 换设备 during the cast opens the device search; the same TV chosen there keeps the cast going.
        driver.tap("换设备")
        assertTrue(driver.describe(), driver.top is KidsCastDeviceSearchActivity)
        driver.tap("客厅的电视")
        driver.returnFromFinished()
        driver.settle(2000)
        assertTrue(driver.describe(), driver.top === player && overlay.visibility == View.VISIBLE)
        fun tvSecond() = player.findViewById<TextView>(R.id.kidsCastScreenPosition).text.substring(3).toInt()
        play(3)
        val moving = tvSecond()
        play(4)
        // Over the 4-second span the TV position must move by at least 3, so the overlay follows
        // the TV.
        assertTrue("$moving -> ${tvSecond()}", tvSecond() >= moving + 3)

        click(driver, "kidsVideoCastScreenStateIcon")
        val paused = tvSecond()
        play(4)
        // Paused: four seconds later the TV position has not changed.
        assertEquals(paused, tvSecond())

        val bar = player.findViewById<SeekBar>(R.id.kidsCastScreenSeekBar)
        // Progress is in milliseconds, so 40_000 is second 40. The TV is still paused from above,
        // so three seconds later it still reads 40.
        bar.progress = 40_000
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        play(3)
        assertEquals(40, tvSecond())

        // 重新投屏 connects again: the overlay shows the cast, and its error panel is gone. The button shows only
        // after a disconnect, which the stand-in TV never makes, so it is clicked by id.
        player.findViewById<View>(R.id.kidsTvRestart).performClick()
        driver.settle(2000)
        val recast = texts()
        assertTrue(recast.toString(), recast.containsAll(listOf(player.getString(R.string.kids_screen_costting), "客厅的电视")))
        // After the recast, the casting text and TV name show, and neither the reconnecting status
        // nor the restart label does.
        assertTrue(recast.toString(), recast.none { it == player.getString(R.string.kids_cast_reconnecting_status) || it == player.getString(R.string.kids_cast_restart) })

        click(driver, "kidsTvScreenCostHelp")
        val guide = driver.top as TddWebViewActivity
        // The help control opens the web screen with the cast guide URL as its EXTRA_URL.
        assertEquals(H5Urls.SCREEN_CAST_GUIDE, guide.intent.getStringExtra(TddWebViewActivity.EXTRA_URL))
        guide.finish()
        // The guide is finished and returnFromFinished puts the player back on top for the next
        // tap.
        driver.returnFromFinished()

        // The word 退出 leaves the cast: the overlay hides and local playback takes over at the TV's
        // position, at least the 40 it was seeked to.
        press(driver, "退出")
        assertEquals(View.GONE, overlay.visibility)
        fun localSecond() = player.findViewById<TextView>(R.id.positionText).text.substring(3).toInt()
        val resumedAt = localSecond()
        assertTrue("local playback resumes at $resumedAt", resumedAt >= 40)
        // The screen shows the player's position at most twice a second of real time.
        play(3)
        driver.settle(1000)
        assertTrue(localSecond() >= resumedAt + 3)

        // Cast again and let the TV play its medium to the end: the cast ends and local playback stays paused.
        click(driver, "screenCostContainer")
        driver.tap("客厅的电视")
        driver.returnFromFinished()
        driver.settle(2000)
        assertEquals(View.VISIBLE, overlay.visibility)
        // 57_000 ms is second 57, close enough to the end of the TV's medium that eight seconds of
        // play reach it and end the cast.
        bar.progress = 57_000
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        play(8)
        assertEquals(View.GONE, overlay.visibility)
        val endedAt = localSecond()
        play(3)
        driver.settle(1000)
        // Three seconds and a settle later the local position is unchanged: local playback stayed
        // paused after the cast ended.
        assertEquals(endedAt, localSecond())

        // The same TV, chosen again after the end, casts the video once more.
        click(driver, "screenCostContainer")
        driver.tap("客厅的电视")
        driver.returnFromFinished()
        driver.settle(2000)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertTrue(texts().toString(), texts().containsAll(listOf(player.getString(R.string.kids_screen_costting), "客厅的电视", "狮子为什么会吼叫")))
    }

    @Test
    fun anotherVideoOnTheTvTakesTheLocalPlayerAlong() {
        // Two favourites, so the cast can be switched from one video to the other.
        openKidsHome(driver) { runBlocking { kids().favoriteContent("211"); kids().favoriteContent("311") } }
        press(driver, "我的喜欢")
        driver.tap("月亮为什么会变形")
        val player = driver.top as KidsSimpleVideoPlayActivity
        click(driver, "screenCostContainer")
        driver.tap("客厅的电视")
        driver.returnFromFinished()
        driver.settle(2000)
        // PlayAuth requests are counted before the switch, so the +1 below is the request the
        // local player makes for the new video.
        val auths = TestBackend.server().requestCount("api/play/auth")
        // Switches the cast to the other favourite, whose title 日和月 the overlay then shows.
        click(driver, "kidsPreVideoCast")
        assertEquals("日和月", player.findViewById<TextView>(R.id.kidsTvTitleCast).text.toString())
        // The local player loads that video too (one more PlayAuth), so leaving the cast goes on with it, and
        // it stays silent under the cast.
        assertEquals(auths + 1, TestBackend.server().requestCount("api/play/auth"))
        fun localSecond() = player.findViewById<TextView>(R.id.positionText).text.substring(3).toInt()
        val silentAt = localSecond()
        play(3)
        // Three seconds without movement: the local player holds the new video but stays silent
        // under the cast.
        assertEquals(silentAt, localSecond())
    }
}
