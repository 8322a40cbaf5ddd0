/*
 * Works directly on SPUtils through TokenUtils, LoginUtils and KidsStudySettingCacheUtils, with
 * the store cleared before each test. It checks that being logged in needs both the token and the
 * flag, and that the expiry is stored only for a positive lifetime. It also checks that logging
 * out clears the kids settings, and that studied seconds count only for the stored day.
 */
package com.dortavio.tdd.core

import com.dortavio.tdd.core.constants.SPKeys
import com.dortavio.tdd.core.util.KidsStudySettingCacheUtils
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.model.account.LoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The login state and the per-user caches it carries (session expiry, login, kids daily limit). */
@RunWith(RobolectricTestRunner::class)
class SessionStateTest {

    @Before fun clean() {
        SPUtils.init(RuntimeEnvironment.getApplication())
        SPUtils.clear()
    }

    /**
     * Saves a full token set. Only expiresIn varies between calls and defaults to 7200.
     */
    private fun login(expiresIn: Long = 7200L) = TokenUtils.saveTokens(
        LoginResponse(accessToken = "tok", refreshToken = "ref", tokenType = "Bearer", expiresIn = expiresIn, userId = 7L)
    )

    @Test fun loggedInNeedsBothTheTokenAndTheFlag() {
        login()
        assertTrue(LoginUtils.isLoggedIn())
        // Saving tokens also sets login_recovered_at to a positive time.
        assertTrue(SPUtils.getLong("login_recovered_at") > 0L)

        SPUtils.remove("access_token")
        assertFalse("flag without token", LoginUtils.isLoggedIn())

        login()
        LoginUtils.setLoginStatus(false)
        assertFalse("token without flag", LoginUtils.isLoggedIn())
    }

    @Test fun expiryIsStoredOnlyForAPositiveLifetime() {
        val before = System.currentTimeMillis()
        login(expiresIn = 60L)
        val expireAt = SPUtils.getLong("token_expire_at")
        // The expiry is the save time plus expiresIn * 1000. With 60 it falls between the time
        // taken before the save plus 60000 and the time after it plus 60000.
        assertTrue(expireAt in before + 60_000L..System.currentTimeMillis() + 60_000L)

        login(expiresIn = 0L)
        // The 60-second expiry from the previous login was still stored, so a zero lifetime must
        // remove it, not just skip writing it.
        assertFalse(SPUtils.contains("token_expire_at"))
    }

    @Test fun logoutClearsTokensAndTheKidsSettings() {
        login()
        KidsStudySettingCacheUtils.saveStudySetting(true, 30, false)
        assertTrue(KidsStudySettingCacheUtils.hasStudySettingCache())

        // One call clears the tokens and the kids study setting together.
        LoginUtils.clearLoginInfo()

        assertFalse(LoginUtils.isLoggedIn())
        assertEquals("", SPUtils.getString("refresh_token"))
        assertFalse(KidsStudySettingCacheUtils.hasStudySettingCache())
    }

    @Test fun studiedSecondsCountOnlyForToday() {
        // Today is formatted with the same pattern the cache uses, so the stored day can match.
        val today = SimpleDateFormat(KidsStudySettingCacheUtils.STUDY_DAY_PATTERN, Locale.getDefault()).format(Date())
        SPUtils.putLong(SPKeys.KEY_KIDS_STUDY_TOTAL_SECONDS, 1000L)

        SPUtils.putString(SPKeys.KEY_KIDS_STUDY_DAY, today)
        assertEquals(1000L, KidsStudySettingCacheUtils.getTodayStudiedSeconds())

        SPUtils.putString(SPKeys.KEY_KIDS_STUDY_DAY, "2000-01-01")
        // A stored day other than today gives 0, even though the total is still 1000.
        assertEquals(0L, KidsStudySettingCacheUtils.getTodayStudiedSeconds())
    }
}
