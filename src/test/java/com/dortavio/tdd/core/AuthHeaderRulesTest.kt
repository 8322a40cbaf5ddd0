/*
 * Exercises ServiceCreator's authorization rules without a server, using SPUtils as the only
 * shared state. Each test stores a token, type or expiry, then calls obtainAuthorizationHeader,
 * tokenAuthenticator.authenticate or the private persistTokens, and checks the returned header or
 * the stored token_expire_at. The @Before hook wipes storage first, so no value carries over
 * between tests. Two helpers build a JWT-shaped token with a chosen exp claim and a synthetic 401
 * response carrying a chosen Authorization header.
 */
package com.dortavio.tdd.core

import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.network.base.ServiceCreator
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64

/** ServiceCreator's token rules that need no server (the server-backed ones are in network/ServiceCreatorAuthTest). */
@RunWith(RobolectricTestRunner::class)
class AuthHeaderRulesTest {

    /**
     * Runs before every test: it binds SPUtils to the Robolectric application and clears it, so
     * each test starts with no token, type or expiry stored.
     */
    @Before fun clean() {
        SPUtils.init(RuntimeEnvironment.getApplication())
        SPUtils.clear()
    }

    /**
     * The token has three parts: a fixed header segment, a URL-safe unpadded Base64 payload whose
     * exp claim is expSeconds, and a literal "sig". For example, jwt(3600) carries the payload
     * {"sub":"1","exp":3600}.
     */
    private fun jwt(expSeconds: Long): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val payload = enc.encodeToString("""{"sub":"1","exp":$expSeconds}""".toByteArray())
        return "eyJhbGciOiJIUzI1NiJ9.$payload.sig"
    }

    /**
     * The Authorization header is set only when one is given, so a null argument models a request
     * that was sent with no token.
     */
    private fun unauthorized(path: String, authorization: String?): Response {
        val request = Request.Builder().url("http://127.0.0.1:9/$path")
            .apply { if (authorization != null) header("Authorization", authorization) }.build()
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
    }

    @Test fun expiryIsReadFromTheJwtWhenNoneIsStored() {
        // exp is in seconds, while the stored expiry is in milliseconds, hence the exp * 1000 in
        // the assertion below.
        val exp = System.currentTimeMillis() / 1000 + 3600
        val token = jwt(exp)
        SPUtils.putString("access_token", token)

        // Only the token is stored and no token_type, yet the header still uses "Bearer". Reading
        // the header also stores the expiry decoded from the JWT.
        assertEquals("Bearer $token", ServiceCreator.obtainAuthorizationHeader())
        assertEquals(exp * 1000, SPUtils.getLong("token_expire_at"))
    }

    @Test fun anExpiringTokenThatCannotBeRefreshedIsStillSent() {
        // Expires in one minute: inside the five-minute window, but no refresh token is stored.
        SPUtils.putString("access_token", "tok")
        SPUtils.putString("token_type", "Bearer")
        SPUtils.putLong("token_expire_at", System.currentTimeMillis() + 60_000L)

        // The token is still sent as is, because there is nothing to refresh it with.
        assertEquals("Bearer tok", ServiceCreator.obtainAuthorizationHeader())
        // Once the token is removed, no header is produced at all.
        assertNull("logged out: no header", run { SPUtils.remove("access_token"); ServiceCreator.obtainAuthorizationHeader() })
    }

    @Test fun a401RetriesWithATokenRefreshedMeanwhileAndNeverForTheRefreshCall() {
        SPUtils.putString("access_token", "new")
        SPUtils.putString("token_type", "Bearer")
        SPUtils.putLong("token_expire_at", System.currentTimeMillis() + 3_600_000L)

        // The request was sent with "Bearer old" while storage now holds "new", so the retry
        // carries the stored token.
        val retry = ServiceCreator.tokenAuthenticator.authenticate(null, unauthorized("api/user-child/info", "Bearer old"))
        assertEquals("Bearer new", retry?.header("Authorization"))

        // A 401 on the refresh path itself gets no retry.
        assertNull(ServiceCreator.tokenAuthenticator.authenticate(null, unauthorized("api/auth/refresh", null)))
        // Same token as sent and nothing to refresh with: give up rather than loop.
        assertNull(ServiceCreator.tokenAuthenticator.authenticate(null, unauthorized("api/user-child/info", "Bearer new")))
    }

    @Test fun aRefreshWithoutAnExpiryDropsTheOldOneForTheNewTokensOwn() {
        // The old token's expiry, inside the five-minute window; the refreshed token says nothing.
        SPUtils.putLong("token_expire_at", System.currentTimeMillis() + 60_000L)
        val exp = System.currentTimeMillis() / 1000 + 3600
        // persistTokens is private, so it is reached through reflection.
        // Long::class.javaPrimitiveType matches a primitive long parameter, and the call passes an
        // empty refresh token and an expiry of 0.
        ServiceCreator::class.java.getDeclaredMethod("persistTokens", String::class.java, String::class.java,
            String::class.java, Long::class.javaPrimitiveType).apply { isAccessible = true }
            .invoke(ServiceCreator, jwt(exp), "", "Bearer", 0L)

        // The returned header is ignored; the call is made only for its effect on token_expire_at.
        ServiceCreator.obtainAuthorizationHeader()
        assertEquals("read from the new token", exp * 1000, SPUtils.getLong("token_expire_at"))
    }
}
