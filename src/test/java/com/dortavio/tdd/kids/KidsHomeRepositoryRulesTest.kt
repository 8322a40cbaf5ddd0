/*
 * Checks KidsHomeRepository's cache rules with a real in-memory Room store, a fake KidsService
 * whose getKidsHome answer the test controls, and a network monitor backed by a plain flag. Each
 * test seeds the store through cache with a chosen age, calls refresh or initialize, then reads
 * repository.state to see which KidsHomeUiState was chosen. homeCalls shows whether the network
 * was used. shownName takes the lastWatch name from either content state, so "cached", "old" and
 * "server" show where the displayed data came from.
 */
package com.dortavio.tdd.kids

import androidx.room.Room
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.kids.data.local.home.KidsHomeDatabase
import com.dortavio.tdd.kids.data.model.KidsHomeScope
import com.dortavio.tdd.kids.data.repository.KidsHomeRepository
import com.dortavio.tdd.kids.data.repository.RoomKidsHomeSnapshotStore
import com.dortavio.tdd.kids.presentation.monitor.KidsHomeNetworkMonitor
import com.dortavio.tdd.kids.presentation.state.KidsHomeUiState
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.KidsHomeData
import com.dortavio.tdd.model.kids.LastWatch
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.support.fakeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Kids home: the Room snapshot is served while fresh, refetched when expired or forced, shown
 * as stale when offline or when the server fails, and an error state appears only with no cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class KidsHomeRepositoryRulesTest {

    private lateinit var db: KidsHomeDatabase
    private lateinit var store: RoomKidsHomeSnapshotStore
    /**
     * All reads and writes use this scope; the user-scope check copies it with another userId.
     */
    private val scope = KidsHomeScope(userId = "u1", environment = "test", appVersion = "1.0")
    /**
     * The monitor reads this flag on each call, so setting it in a test affects the next refresh.
     */
    private var online = true
    private var homeCalls = 0
    /**
     * Tests replace this to return a failed response or to throw.
     */
    private var homeAnswer: () -> ApiResponse<KidsHomeData> = { ApiResponse(true, "0", "ok", home("server")) }

    private val monitor = object : KidsHomeNetworkMonitor {
        // Returns a new flow holding the flag's value at the time of the call, so later changes to
        // the flag do not reach a flow already handed out.
        override fun isOnline(): StateFlow<Boolean> = MutableStateFlow(online)
        override fun isCurrentlyOnline(): Boolean = online
    }

    /**
     * Lazy so that store, built in setUp, exists when the repository is first used.
     */
    private val repository by lazy {
        KidsHomeRepository(
            fakeService<KidsService> { name, _ ->
                if (name == "getKidsHome") {
                    homeCalls++
                    homeAnswer()
                } else {
                    null
                }
            },
            store,
            monitor
        )
    }

    @Before
    fun setUp() {
        TddLogger.init(false)
        // Both executors run tasks inline on the calling thread, so a store write has finished by
        // the time cache returns.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), KidsHomeDatabase::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .setTransactionExecutor { it.run() }
            .build()
        store = RoomKidsHomeSnapshotStore(db.kidsHomeSnapshotDao())
    }

    @After
    fun tearDown() {
        db.close()
    }

    private fun home(name: String) = KidsHomeData(
        lastWatch = LastWatch(7, name, null, null, null, null),
        recommendWatch = emptyList(),
        todayRecommend = emptyList()
    )

    private fun cache(name: String, ageMs: Long) = runBlocking {
        // Stamps the write as now minus ageMs, with the repository's default TTL. An age equal to
        // the TTL counts as expired, and 60 s counts as fresh, per the tests.
        store.write(scope, home(name), System.currentTimeMillis() - ageMs, KidsHomeRepository.DEFAULT_KIDS_HOME_TTL_MS)
    }

    /**
     * Returns null for any state other than ContentFresh or ContentStale, such as OfflineNoCache
     * or FatalError.
     */
    private fun shownName(state: KidsHomeUiState): String? =
        ((state as? KidsHomeUiState.ContentFresh)?.snapshot ?: (state as? KidsHomeUiState.ContentStale)?.snapshot)
            ?.payload?.lastWatch?.name

    @Test
    fun freshSnapshotIsServedWithoutFetchUntilForced() = runBlocking {
        cache("cached", ageMs = 60_000L)

        // A fresh snapshot with force false is shown without a fetch. Force true then fetches once
        // and shows the server's data.
        repository.refresh(scope, force = false)
        assertTrue(repository.state.value is KidsHomeUiState.ContentFresh)
        assertEquals("cached", shownName(repository.state.value))
        assertEquals(0, homeCalls)

        repository.refresh(scope, force = true)
        assertEquals(1, homeCalls)
        assertEquals("server", shownName(repository.state.value))
    }

    @Test
    fun expiredSnapshotIsStaleUntilRefetchedAndStoredForTheUserScope() = runBlocking {
        cache("old", ageMs = KidsHomeRepository.DEFAULT_KIDS_HOME_TTL_MS)

        // initialize shows the expired snapshot as stale, with reason cache_expired, before any
        // fetch.
        repository.initialize(scope)
        val initial = repository.state.value
        assertTrue(initial is KidsHomeUiState.ContentStale)
        assertEquals("cache_expired", (initial as KidsHomeUiState.ContentStale).reason)

        repository.refresh(scope, force = false)
        assertEquals(1, homeCalls)
        assertTrue(repository.state.value is KidsHomeUiState.ContentFresh)
        // The successful fetch is written back to the store under the same scope.
        val stored = store.read(scope)!!
        assertEquals("server", stored.payload.lastWatch?.name)
        // Another user's scope never reads this snapshot back.
        assertNull(store.read(scope.copy(userId = "u2")))
    }

    @Test
    fun offlineShowsTheCacheAsStaleOrTheNoCacheStateWithoutFetching() = runBlocking {
        online = false
        // Offline with no cache, even a forced refresh ends in OfflineNoCache and makes no call.
        repository.refresh(scope, force = true)
        assertTrue(repository.state.value is KidsHomeUiState.OfflineNoCache)

        cache("cached", ageMs = 0L)
        repository.refresh(scope, force = true)
        val state = repository.state.value
        assertTrue(state is KidsHomeUiState.ContentStale)
        assertEquals("offline", (state as KidsHomeUiState.ContentStale).reason)
        assertEquals("cached", shownName(state))
        assertEquals(0, homeCalls)
    }

    @Test
    fun serverFailureFallsBackToTheCacheElseIsFatal() = runBlocking {
        // A response with success false, and nothing cached, ends fatal and shows the response's
        // message.
        homeAnswer = { ApiResponse(false, "500", "服务繁忙", home("bad")) }
        repository.refresh(scope, force = true)
        val fatal = repository.state.value
        assertTrue(fatal is KidsHomeUiState.FatalError)
        assertEquals("服务繁忙", (fatal as KidsHomeUiState.FatalError).message)

        cache("cached", ageMs = 0L)
        // A thrown exception with a cache present falls back to stale, and the exception's message
        // becomes the reason.
        homeAnswer = { throw IllegalStateException("timeout") }
        repository.refresh(scope, force = true)
        val stale = repository.state.value
        assertTrue(stale is KidsHomeUiState.ContentStale)
        assertEquals("timeout", (stale as KidsHomeUiState.ContentStale).reason)
        assertEquals("cached", shownName(stale))
    }
}
