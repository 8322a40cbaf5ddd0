/*
 * Keeps one observable UI state for the kids home screen, built from a per-scope cached snapshot
 * and a network fetch. initialize sets the state from the cache alone, with no network call.
 * refresh checks connectivity, reuses an unexpired snapshot unless forced, and otherwise fetches,
 * persists with the default TTL and publishes fresh content, falling back to the cached snapshot
 * as stale on failure. getKidsHome is a separate one-shot fetch that touches neither cache nor
 * state.
 */
package com.dortavio.tdd.kids.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.kids.data.model.KidsHomeScope
import com.dortavio.tdd.kids.data.model.KidsHomeSnapshot
import com.dortavio.tdd.kids.presentation.monitor.KidsHomeNetworkMonitor
import com.dortavio.tdd.kids.presentation.state.KidsHomeUiState
import com.dortavio.tdd.model.kids.KidsHomeData
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class KidsHomeRepository @Inject constructor(
    private val kidsService: KidsService,
    private val snapshotStore: KidsHomeSnapshotStore,
    private val networkMonitor: KidsHomeNetworkMonitor
) {
    companion object {
        /**
         * 5 * 60 * 1000 = 300000 ms, five minutes, passed as ttlMs on every successful write.
         */
        const val DEFAULT_KIDS_HOME_TTL_MS = 5 * 60 * 1000L
    }

    /**
     * Collectors see loading until initialize or refresh assigns a value.
     */
    private val _state = MutableStateFlow<KidsHomeUiState>(KidsHomeUiState.ColdLoading)
    val state: StateFlow<KidsHomeUiState> = _state.asStateFlow()
    /**
     * Held by refresh across its whole read, fetch and write sequence so concurrent refreshes run
     * one after another; initialize does not take it.
     */
    private val refreshMutex = Mutex()

    suspend fun initialize(scope: KidsHomeScope) {
        val now = System.currentTimeMillis()
        val snapshot = snapshotStore.read(scope)
        // With nothing cached the loading state stays; an expired snapshot is still shown, only
        // marked stale.
        _state.value = when {
            snapshot == null -> KidsHomeUiState.ColdLoading
            snapshot.isExpired(now) -> KidsHomeUiState.ContentStale(
                snapshot = snapshot,
                reason = "cache_expired"
            )

            else -> KidsHomeUiState.ContentFresh(snapshot)
        }
    }

    suspend fun refresh(scope: KidsHomeScope, force: Boolean) {
        refreshMutex.withLock {
            val now = System.currentTimeMillis()
            val currentSnapshot = snapshotStore.read(scope)
            // Checked before freshness, so when offline even an unexpired snapshot is published as
            // stale with reason "offline".
            if (!networkMonitor.isCurrentlyOnline()) {
                _state.value = if (currentSnapshot != null) {
                    KidsHomeUiState.ContentStale(snapshot = currentSnapshot, reason = "offline")
                } else {
                    KidsHomeUiState.OfflineNoCache()
                }
                return
            }

            // Only a non-forced call with a cached, unexpired snapshot skips the network; force
            // true always fetches when online.
            if (!force && currentSnapshot != null && !currentSnapshot.isExpired(now)) {
                _state.value = KidsHomeUiState.ContentFresh(currentSnapshot)
                return
            }

            // Any thrown error but a cancellation, including a failed fetch or a failed write, is
            // caught here and shown as stale cached content when a snapshot exists, else as a fatal
            // error.
            runCatching { kidsService.getKidsHome() }.fold(
                onSuccess = { response ->
                    if (!response.success) {
                        // A null or blank server message is replaced by a fixed fallback text, so
                        // the stale reason or error text is never blank.
                        val message = response.message.orEmpty().ifBlank { "首页加载失败" }
                        _state.value = if (currentSnapshot != null) {
                            KidsHomeUiState.ContentStale(snapshot = currentSnapshot, reason = message)
                        } else {
                            KidsHomeUiState.FatalError(message)
                        }
                        // Non-local return from the inline lambda ends refresh; withLock still
                        // releases the mutex on the way out.
                        return
                    }

                    val persisted = snapshotStore.write(
                        scope = scope,
                        payload = response.data,
                        fetchedAtMs = now,
                        ttlMs = DEFAULT_KIDS_HOME_TTL_MS
                    )
                    _state.value = KidsHomeUiState.ContentFresh(persisted)
                },
                onFailure = { error ->
                    if (error is CancellationException) throw error
                    val message = error.message.orEmpty().ifBlank { "网络异常，请稍后重试" }
                    TddLogger.e("KidsHomeRepository", "refresh kids home error: $message", error)
                    _state.value = if (currentSnapshot != null) {
                        KidsHomeUiState.ContentStale(snapshot = currentSnapshot, reason = message)
                    } else {
                        KidsHomeUiState.FatalError(message)
                    }
                }
            )
        }
    }

    /**
     * A success response yields its data; otherwise a RuntimeException carries the server message,
     * or "Unknown error" when it is null.
     */
    suspend fun getKidsHome(): Result<KidsHomeData> {
        return try {
            val response = kidsService.getKidsHome()
            if (response.success) {
                Result.success(response.data)
            } else {
                Result.failure(RuntimeException(response.message ?: "Unknown error"))
            }
        } catch (e: Exception) {
            TddLogger.e("KidsHomeRepository", "getKidsHome error: ${e.message}")
            Result.failure(e)
        }
    }
}
