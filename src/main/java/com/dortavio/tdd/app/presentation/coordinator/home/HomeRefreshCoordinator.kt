/*
 * Runs home refresh work one block at a time and throttles network-recovery refreshes. Callers
 * pass a trigger and the work, and the Boolean result says whether the work ran or was dropped.
 */
package com.dortavio.tdd.app.presentation.coordinator.home

import android.os.SystemClock

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

class HomeRefreshCoordinator @Inject constructor() {
    private val singleFlightMutex = Mutex()
    private var lastAutoRecoveryRefreshAtMs: Long = 0L

    suspend fun run(
        trigger: HomeRefreshTrigger,
        block: suspend () -> Unit
    ): Boolean {
        if (trigger == HomeRefreshTrigger.NETWORK_RECOVERY) {
            val now = SystemClock.elapsedRealtime()
            // Example: last recovery at 50,000 ms and now 70,000 ms gives 20,000 < 30,000, so it
            // is dropped. At 85,000 ms it proceeds.
            if (now - lastAutoRecoveryRefreshAtMs < AUTO_RECOVERY_MIN_INTERVAL_MS) {
                return false
            }
            // Recorded before the debounce and the lock, so a recovery later refused by tryLock
            // still uses up its window.
            lastAutoRecoveryRefreshAtMs = now
            delay(AUTO_RECOVERY_DEBOUNCE_MS)
        }
        // User-driven triggers wait for the running refresh; others are dropped if one is in flight
        val lockAcquired = when (trigger) {
            HomeRefreshTrigger.ENTER,
            HomeRefreshTrigger.PULL_TO_REFRESH,
            HomeRefreshTrigger.MANUAL_RETRY,
            HomeRefreshTrigger.LOGIN_CHANGED -> {
                singleFlightMutex.lock()
                true
            }
            else -> singleFlightMutex.tryLock()
        }
        if (!lockAcquired) {
            return false
        }
        try {
            block()
            return true
        } finally {
            // Runs even if the block throws, and the exception then propagates.
            singleFlightMutex.unlock()
        }
    }

    companion object {
        private const val AUTO_RECOVERY_DEBOUNCE_MS = 1_200L
        private const val AUTO_RECOVERY_MIN_INTERVAL_MS = 30_000L
    }
}
