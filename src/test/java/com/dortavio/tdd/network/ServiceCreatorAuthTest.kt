/*
 * Checks how ServiceCreator handles the session against the stub backend. Before each test a fresh
 * user logs in by SMS code and the tokens are stored as the app stores them. Each test then calls
 * the user info endpoint and reads the stub server's request log. That log shows whether the
 * Authorization header was sent, whether a refresh happened and how many times the call was
 * repeated.
 */
package com.dortavio.tdd.network

import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.model.account.DeviceInfo
import com.dortavio.tdd.model.account.LoginRequest
import com.dortavio.tdd.model.account.SendAuthCodeRequest
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.AccountService
import com.dortavio.tdd.network.service.LoginService
import com.dortavio.tdd.stubserver.StubServer
import com.dortavio.tdd.support.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** ServiceCreator's session rules against the stub backend: token attached, refresh on 401. */
@RunWith(RobolectricTestRunner::class)
class ServiceCreatorAuthTest {
    companion object {
        private const val PHONE = "13900000001"
        private const val INFO = "api/user-child/info"

        /**
         * The shared stub server starts once for the class.
         */
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.server() }
    }

    private lateinit var server: StubServer
    /**
     * A getter, so each use creates the service through ServiceCreator again.
     */
    private val account get() = ServiceCreator.create(AccountService::class.java)

    /**
     * A failed code request or login stops the test here, with the server's message as the failure
     * text.
     */
    @Before fun logIn() {
        server = TestBackend.fresh()
        SPUtils.init(RuntimeEnvironment.getApplication())
        TddLogger.init(false) // as the Application does
        val login = ServiceCreator.create(LoginService::class.java)
        runBlocking {
            assertTrue(login.sendAuthCode(SendAuthCodeRequest(PHONE)).success)
            val device = DeviceInfo("ANDROID", "robolectric", "15", "1.0.0", "test-device", "google")
            val response = login.login(LoginRequest(PHONE, server.lastSmsCode(PHONE), device))
            assertTrue(response.message, response.success)
            TokenUtils.saveTokens(response.data)
        }
    }

    /**
     * The last logged request whose path matches exactly. It throws if there is none.
     */
    private fun lastRequestTo(path: String) = server.requests().last { it.path == path }

    @Test fun attachesTheStoredTokenExceptOnLogin() {
        val info = runBlocking { account.getUserChildInfo() }

        assertEquals(PHONE, info.data.phone)
        // One INFO request means the token went with the first try, not after a 401.
        assertEquals(1, server.requestCount(INFO)) // carried on the first try, not added after a 401
        assertEquals("Bearer " + SPUtils.getString("access_token"), lastRequestTo(INFO).authorization)
        // The login request carries no Authorization header.
        assertNull(lastRequestTo("api/auth/login").authorization)
    }

    /**
     * After the access token expires, the first INFO call gets a 401. One refresh follows, then
     * the call is repeated with the new token, which makes 2 INFO requests and 1 refresh.
     */
    @Test fun refreshesAnExpiredTokenOnceAndRepeatsTheCall() {
        val oldToken = SPUtils.getString("access_token")
        server.expireAccessTokens(PHONE)

        val info = runBlocking { account.getUserChildInfo() }

        assertTrue(info.success)
        assertEquals(1, server.requestCount("api/auth/refresh"))
        assertEquals(2, server.requestCount(INFO))
        assertNotEquals(oldToken, SPUtils.getString("access_token"))
        assertEquals("Bearer " + SPUtils.getString("access_token"), lastRequestTo(INFO).authorization)
    }

    @Test fun givesUpAfterTheSecond401() {
        // With a lifetime of 0, the token from the refresh is refused as well.
        server.setAccessTokenLifetimeSeconds(0) // every refreshed token is refused too
        server.expireAccessTokens(PHONE)

        // The second 401 surfaces as an exception, which is caught so it can be checked.
        val error = runCatching { runBlocking { account.getUserChildInfo() } }.exceptionOrNull()

        assertEquals(401, (error as HttpException).code())
        // 2 INFO requests and 1 refresh: after the first refresh there is no second refresh and no
        // further repeat.
        assertEquals(2, server.requestCount(INFO))
        assertEquals(1, server.requestCount("api/auth/refresh"))
    }
}
