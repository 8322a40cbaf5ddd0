/*
 * Declares the callbacks for home-screen events: cache checks, finished requests, skipped
 * refreshes and first-screen readiness, each with its trigger, timing or reason.
 */
package com.dortavio.tdd.app.presentation.telemetry.home

import com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshTrigger

interface HomeTelemetryReporter {
    fun onCacheEvaluated(scopeKey: String, hit: Boolean, expired: Boolean?)
    /**
     * message defaults to null, so callers may leave it out.
     */
    fun onHomeRequestCompleted(
        trigger: HomeRefreshTrigger,
        success: Boolean,
        durationMs: Long,
        fallbackToCache: Boolean,
        message: String? = null
    )

    fun onRefreshSkipped(trigger: HomeRefreshTrigger, reason: String)
    fun onFirstScreenReady(durationMs: Long, finalState: String)
}
