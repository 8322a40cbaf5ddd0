/*
 * Builds the home screen state from a stored snapshot and the parent home endpoint. initialize
 * chooses a starting state from the snapshot alone. refresh runs inside the refresh coordinator,
 * picks offline, fresh-cache skip, network fetch or cache fallback, and writes each outcome to the
 * state flow. Vars set inside that block feed one completion telemetry event afterwards.
 */
package com.dortavio.tdd.app.data.repository

import com.dortavio.tdd.app.data.model.home.HomeScope
import com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshCoordinator
import com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshTrigger
import com.dortavio.tdd.app.presentation.monitor.home.HomeNetworkMonitor
import com.dortavio.tdd.app.presentation.state.home.HomeUiState
import com.dortavio.tdd.app.presentation.telemetry.home.HomeTelemetryReporter
import com.dortavio.tdd.network.service.MainService
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeEnterpriseRepositoryImpl @Inject constructor(
    private val mainService: MainService,
    private val snapshotStore: HomeSnapshotStore,
    private val networkMonitor: HomeNetworkMonitor,
    private val refreshCoordinator: HomeRefreshCoordinator,
    private val telemetryReporter: HomeTelemetryReporter
) : HomeEnterpriseRepository {

    private val _state = MutableStateFlow<HomeUiState>(HomeUiState.ColdLoading)
    override val state = _state.asStateFlow()

    /**
     * expired is null on a cache miss, so the when below tests it against true instead of using it
     * as a Boolean.
     */
    override suspend fun initialize(scope: HomeScope) {
        val now = System.currentTimeMillis()
        val cached = snapshotStore.read(scope)
        val expired = cached?.isExpired(now)
        telemetryReporter.onCacheEvaluated(
            scopeKey = scope.cacheKey,
            hit = cached != null,
            expired = expired
        )
        _state.value = when {
            cached == null -> HomeUiState.ColdLoading
            expired == true -> HomeUiState.ContentStale(cached, reason = "cache_expired")
            else -> HomeUiState.ContentFresh(cached)
        }
    }

    override suspend fun refresh(scope: HomeScope, trigger: HomeRefreshTrigger, force: Boolean) {
        var requestDurationMs = 0L
        var requestSuccess: Boolean? = null
        var requestErrorMessage: String? = null
        var fallbackToCache = false
        // A false result is reported as a single_flight skip, with no request completion event.
        val executed = refreshCoordinator.run(trigger) {
            // Taken before the checks and stored as fetchedAtMs, so a saved snapshot's age starts
            // before the request itself.
            val requestNow = System.currentTimeMillis()
            val cached = snapshotStore.read(scope)
            // Offline is checked first, even under force; requestSuccess stays null here, so no
            // completion event follows.
            if (!networkMonitor.isCurrentlyOnline()) {
                telemetryReporter.onRefreshSkipped(trigger = trigger, reason = "offline")
                _state.value = if (cached != null) {
                    HomeUiState.ContentStale(cached, reason = "offline")
                } else {
                    HomeUiState.OfflineNoCache()
                }
                return@run
            }
            // 自动刷新且缓存未过期时不发请求
            if (!force && trigger == HomeRefreshTrigger.AUTO &&
                cached != null && !cached.isExpired(requestNow)
            ) {
                // Only AUTO without force is skipped here; a manual trigger or force reaches the
                // network whenever online.
                telemetryReporter.onRefreshSkipped(trigger = trigger, reason = "fresh_cache")
                _state.value = HomeUiState.ContentFresh(cached)
                return@run
            }
            // Duration counts from here, excluding the cache read and the skip checks above.
            val startedAt = System.currentTimeMillis()
            val response = runCatching {
                mainService.getParentHome()
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                // Cancellation is rethrown so it never becomes an error state; a null or blank
                // message gets a fixed default text.
                requestDurationMs = System.currentTimeMillis() - startedAt
                val msg = error.message.orEmpty().ifBlank { "网络异常，请稍后重试" }
                requestSuccess = false
                requestErrorMessage = msg
                // With a snapshot, old content stays visible as stale with the message as reason;
                // without one, the screen gets FatalError.
                fallbackToCache = cached != null
                _state.value = if (cached != null) {
                    HomeUiState.ContentStale(cached, reason = msg)
                } else {
                    HomeUiState.FatalError(msg)
                }
                return@run
            }
            requestDurationMs = System.currentTimeMillis() - startedAt
            // A reply that arrives but reports failure takes the same cache-or-fatal path.
            if (!response.success) {
                val msg = response.message.orEmpty().ifBlank { "首页加载失败" }
                requestSuccess = false
                requestErrorMessage = msg
                fallbackToCache = cached != null
                _state.value = if (cached != null) {
                    HomeUiState.ContentStale(cached, reason = msg)
                } else {
                    HomeUiState.FatalError(msg)
                }
                return@run
            }
            // Only a successful reply is persisted; state shows the snapshot that write returns,
            // not the raw payload.
            val saved = snapshotStore.write(
                scope = scope,
                payload = response.data,
                fetchedAtMs = requestNow,
                ttlMs = DEFAULT_HOME_TTL_MS
            )
            requestSuccess = true
            _state.value = HomeUiState.ContentFresh(saved)
        }
        if (!executed) {
            telemetryReporter.onRefreshSkipped(trigger = trigger, reason = "single_flight")
            return
        }
        // Copied to a val for smart-casting; null means no request was sent.
        val success = requestSuccess
        if (success != null) {
            telemetryReporter.onHomeRequestCompleted(
                trigger = trigger,
                success = success,
                durationMs = requestDurationMs,
                fallbackToCache = fallbackToCache,
                message = requestErrorMessage
            )
        }
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms, five minutes, the TTL of each snapshot written here.
         */
        const val DEFAULT_HOME_TTL_MS = 5 * 60 * 1000L
    }
}
