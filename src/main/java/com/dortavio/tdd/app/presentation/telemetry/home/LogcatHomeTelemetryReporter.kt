/*
 * Implements the home telemetry callbacks by writing each event as one info-level TddLogger line
 * under the HomeTelemetry tag. Each line starts with an event name such as cache_evaluated,
 * followed by key=value pairs, so log lines can be searched by event.
 */
package com.dortavio.tdd.app.presentation.telemetry.home

import com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshTrigger
import com.dortavio.tdd.core.util.TddLogger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state; each call only formats and logs its arguments.
 */
@Singleton
class LogcatHomeTelemetryReporter @Inject constructor() : HomeTelemetryReporter {

    override fun onCacheEvaluated(scopeKey: String, hit: Boolean, expired: Boolean?) {
        TddLogger.i(TAG, "cache_evaluated scopeKey=$scopeKey hit=$hit expired=$expired")
    }

    override fun onHomeRequestCompleted(
        trigger: HomeRefreshTrigger,
        success: Boolean,
        durationMs: Long,
        fallbackToCache: Boolean,
        message: String?
    ) {
        TddLogger.i(
            TAG,
            "request_completed trigger=$trigger success=$success durationMs=$durationMs " +
                "fallbackToCache=$fallbackToCache message=${message.orEmpty()}"
        )
    }

    override fun onRefreshSkipped(trigger: HomeRefreshTrigger, reason: String) {
        TddLogger.i(TAG, "refresh_skipped trigger=$trigger reason=$reason")
    }

    override fun onFirstScreenReady(durationMs: Long, finalState: String) {
        TddLogger.i(TAG, "first_screen_ready durationMs=$durationMs finalState=$finalState")
    }

    companion object {
        private const val TAG = "HomeTelemetry"
    }
}
