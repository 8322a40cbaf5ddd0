/*
 * Builds the HomeScope for home data: guests get the guest id, logged-in users get their stored
 * user_id, and the environment and version fields are fixed values.
 */
package com.dortavio.tdd.app.presentation.usecase.home

import com.dortavio.tdd.app.data.model.home.HomeScope
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import javax.inject.Inject

class GetCurrentHomeScopeUseCase @Inject constructor() {
    operator fun invoke(): HomeScope {
        val userId = if (LoginUtils.isLoggedIn()) {
            resolveLoggedInUserId()
        } else {
            GUEST_USER_ID
        }
        return HomeScope(
            userId = userId,
            environment = "release",
            appVersion = "1.0.3",
            schemaVersion = HomeScope.SCHEMA_V1
        )
    }

    private fun resolveLoggedInUserId(): String {
        // A failing numeric read yields 0, which, like any non-positive id, falls through to the
        // string read.
        val numericUserId = runCatching { SPUtils.getLong("user_id", 0L) }.getOrDefault(0L)
        if (numericUserId > 0L) {
            return numericUserId.toString()
        }

        // The value is trimmed, so " 42 " gives "42"; a failing read or a blank value falls
        // through.
        val fallbackUserId = runCatching { SPUtils.getString("user_id").trim() }.getOrDefault("")
        if (fallbackUserId.isNotBlank()) {
            return fallbackUserId
        }

        TddLogger.w(
            TAG,
            "Logged-in scope resolved with missing userId, fallback to isolated scope key"
        )
        // This is distinct from guest, so a logged-in user without an id gets a scope separate
        // from the guest scope.
        return LOGGED_IN_UNKNOWN_USER_ID
    }

    companion object {
        private const val TAG = "GetCurrentHomeScopeUseCase"
        private const val GUEST_USER_ID = "guest"
        private const val LOGGED_IN_UNKNOWN_USER_ID = "logged_in_unknown"
    }
}
