/*
 * Builds a KidsHomeScope for the current session from the login state, a resolved user id, the app
 * version read through the application context and a fixed schema constant.
 */
package com.dortavio.tdd.kids.presentation.usecase

import android.content.Context
import com.dortavio.tdd.core.util.DeviceInfoUtils
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.kids.data.model.KidsHomeScope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GetCurrentKidsHomeScopeUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    operator fun invoke(): KidsHomeScope {
        // Guests always get the fixed guest id and skip the stored-id lookup entirely.
        val userId = if (LoginUtils.isLoggedIn()) resolveLoggedInUserId() else GUEST_USER_ID
        return KidsHomeScope(
            userId,
            "release",
            DeviceInfoUtils.getAppVersion(context),
            KidsHomeScope.SCHEMA_V1
        )
    }

    private fun resolveLoggedInUserId(): String {
        // The id is read first as a long, and a read that throws or yields 0 or less falls through
        // to the string read.
        val longUserId = runCatching { SPUtils.getLong("user_id", 0L) }.getOrDefault(0L)
        if (longUserId > 0L) {
            return longUserId.toString()
        }

        // Trimming means a whitespace-only stored value counts as missing.
        val stringUserId = runCatching { SPUtils.getString("user_id").trim() }.getOrDefault("")
        if (stringUserId.isNotBlank()) {
            return stringUserId
        }

        TddLogger.w(TAG, "Logged-in kids home scope resolved with missing userId")
        // A logged-in user with no id gets a marker that differs from the guest id.
        return LOGGED_IN_UNKNOWN_USER_ID
    }

    companion object {
        private const val TAG = "GetCurrentKidsHomeScope"
        private const val GUEST_USER_ID = "guest"
        private const val LOGGED_IN_UNKNOWN_USER_ID = "logged_in_unknown"
    }
}
