/*
 * Drives SimpleVidAuthListPlayer with a fake authorisation provider. The provider records each
 * requested video id and refuses the one called locked. Callbacks set in init collect every state,
 * item index and error message. The run helper spins the main looper in real time so the
 * authorisation fetch can come back, then moves looper time forward to let playback go on.
 */
package com.dortavio.tdd.player

import android.os.Looper
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.player.video.PlayAuthPermissionDeniedException
import com.dortavio.tdd.player.video.PlayAuthProvider
import com.dortavio.tdd.player.video.SimpleVidAuthListPlayer
import com.dortavio.tdd.player.video.SimpleVidAuthListPlayer.State
import com.dortavio.tdd.player.video.VidAuthVideoItem
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list player: play authorisation per item, playing through the list, refusing locked items. */
@RunWith(RobolectricTestRunner::class)
class VidAuthListPlayerRulesTest {

    private val asked = mutableListOf<String>()
    /**
     * Returns auth-plus-id for most items. For locked it throws a permission exception that
     * carries the server's reason.
     */
    private val provider = object : PlayAuthProvider {
        override suspend fun fetchPlayAuth(videoId: String): String {
            asked.add(videoId)
            if (videoId == "locked") throw PlayAuthPermissionDeniedException("无播放权限")
            return "auth-$videoId"
        }
    }
    private val player = SimpleVidAuthListPlayer(RuntimeEnvironment.getApplication(), provider)
    private val states = mutableListOf<State>()
    private val played = mutableListOf<Int>()
    private val errors = mutableListOf<String>()

    /**
     * Callbacks are set when the test instance is built, before any test method calls the player.
     */
    init {
        TddLogger.init(false)
        player.onStateChanged = { states.add(it) }
        player.onItemChanged = { _, index -> played.add(index) }
        player.onError = { message, _ -> errors.add(message) }
    }

    /**
     * The player is released after every test.
     */
    @After fun tearDown() = player.release()

    /** Runs the main looper for a while, letting the IO fetch of the play auth come back. */
    private fun run(ms: Long) {
        // Always spins for 500 ms of real time, whatever ms is, so results from the IO thread get
        // posted. Only after that does looper time move forward by ms.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    @Test fun aListPlaysThroughAndStopsAtItsEndWithoutRepeat() {
        // With repeat off, playback must stop after the last item.
        player.repeatAll = false
        player.setPlaylist(listOf(VidAuthVideoItem("v1"), VidAuthVideoItem("v2")))
        player.play(0)
        run(1_000)
        assertTrue(player.isPlaying())
        // After 1 s of looper time, playback has really moved forward.
        assertTrue(player.getCurrentPosition() > 0)
        // Two 60 s advances give time for both items to finish playing.
        run(60_000)
        run(60_000)
        // Each item's authorisation is fetched exactly once.
        assertEquals(listOf("v1", "v2"), asked)
        // Index 0 is reported twice before index 1.
        assertEquals(listOf(0, 0, 1), played)
        assertEquals(State.COMPLETED, states.last())
        assertTrue(errors.isEmpty())
    }

    @Test fun aLockedItemIsRefusedWithTheServerReason() {
        player.setPlaylist(listOf(VidAuthVideoItem("locked")))
        // play() is called with no index.
        player.play()
        run(1_000)
        assertEquals(State.ERROR, states.last())
        // The message in the one error contains the reason from the provider's exception.
        assertTrue(errors.single(), errors.single().contains("无播放权限"))
    }
}
