/*
 * Builds the Retrofit instance that API service interfaces are created from. Its OkHttp client
 * adds platform and user-source headers to every request. It also attaches an Authorization header
 * built from tokens stored through SPUtils, refreshing the access token first when it expires
 * within five minutes. The authenticator retries a 401 once, with a newer stored header or a
 * freshly refreshed one. Refresh calls use a separate plain client, and both refresh paths take
 * tokenRefreshLock and re-read storage, so waiting threads reuse a token another thread just
 * saved. A refresh rejected as REFRESH_TOKEN_INVALID or UNAUTHORIZED clears login info and emits
 * SessionExpired.
 */
package com.dortavio.tdd.network.base

import com.dortavio.tdd.core.auth.AuthSessionEvent
import com.dortavio.tdd.core.auth.AuthSessionEventBus
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import java.util.Base64
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceCreator {
    private const val TAG = "ServiceCreator"
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 10L
    private const val AUTHORIZATION_HEADER = "Authorization"
    private const val USER_SOURCE_HEADER = "X-UserSource"
    private const val USER_SOURCE_APP = "APP"
    private const val PLATFORM_HEADER = "X-Platform"
    private const val PLATFORM_ANDROID = "ANDROID"
    private const val DEFAULT_TOKEN_TYPE = "Bearer"
    /**
     * The system property overrides the default. The refresh URL is built by plain concatenation
     * with API_AUTH_REFRESH, so the base must end with '/'.
     */
    private val BASE_URL = System.getProperty("tdd.api.base_url") ?: "https://api.sample-backend.example/"

    private const val DEBUG_PROXY_HOST: String = ""
    private const val DEBUG_PROXY_PORT: Int = 8888

    private const val API_AUTH_LOGIN = "api/auth/login"
    private const val API_AUTH_SEND_CODE = "api/auth/send-code"
    private const val API_AUTH_FLY_VERIFY = "api/auth/flyVerify"
    private const val API_AUTH_REFRESH = "api/auth/refresh"

    private const val API_HOME_PARENT = "api/home/parent"

    /**
     * responseCount counts the first response as 1, so the first 401 (count 1) is retried and a
     * 401 on that retry (count 2) is returned to the caller.
     */
    private const val MAX_RETRY_AFTER_401 = 2
    /**
     * Five minutes, or 300000 ms.
     */
    private const val TOKEN_REFRESH_LEEWAY_MILLIS = 5 * 60 * 1000L
    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    /**
     * Shared by tokenAuthenticator and obtainAuthorizationHeader so only one thread refreshes at a
     * time.
     */
    private val tokenRefreshLock = Any()

    /**
     * This client has no interceptor and no authenticator, so a 401 from the refresh endpoint
     * cannot trigger another refresh.
     */
    private val refreshClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .apply { applyDebugProxy(this) }
            .build()
    }

    internal val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient().newBuilder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .authenticator(tokenAuthenticator)
            .addInterceptor { chain ->
                val request = chain.request()
                val builder = request.newBuilder()
                // The leading '/' is stripped so the path can be compared with the endpoint
                // constants, e.g. "/api/auth/login" becomes "api/auth/login".
                val path = request.url.encodedPath.trimStart('/')
                builder.header(PLATFORM_HEADER, PLATFORM_ANDROID)
                builder.header(USER_SOURCE_HEADER, USER_SOURCE_APP)
                // An Authorization header already set by the caller is kept unchanged.
                val existingAuth = request.header(AUTHORIZATION_HEADER)
                if (existingAuth.isNullOrBlank() && shouldAttachAuthorization(path)) {
                    // This may block on a synchronous refresh call before the request proceeds.
                    val authorization = obtainAuthorizationHeader()
                    if (!authorization.isNullOrBlank()) {
                        builder.header(AUTHORIZATION_HEADER, authorization)
                    }
                }
                chain.proceed(builder.build())
            }
            .apply { applyDebugProxy(this) }
            .build()
    }

    /**
     * Returning null makes OkHttp stop retrying and hand the 401 response to the caller.
     */
    internal val tokenAuthenticator = Authenticator { _, response ->
        val path = response.request.url.encodedPath.trimStart('/')
        // The refresh endpoint itself is never retried here, and a chain that has already reached
        // MAX_RETRY_AFTER_401 gives up.
        if (path == API_AUTH_REFRESH || responseCount(response) >= MAX_RETRY_AFTER_401) {
            return@Authenticator null
        }

        synchronized(tokenRefreshLock) {
            // This is read inside the lock because a thread that held it before may already have
            // saved a new token.
            val currentAuthorization = buildAuthorizationHeader()
            val requestAuthorization = response.request.header(AUTHORIZATION_HEADER)
            val nextAuthorization = when {
                // If the stored header differs from the one the failed request sent, another
                // thread has refreshed, so the request is retried with that header without a
                // second refresh.
                !currentAuthorization.isNullOrBlank() && currentAuthorization != requestAuthorization -> currentAuthorization
                else -> refreshAccessTokenHeader()
            }
            if (nextAuthorization.isNullOrBlank()) {
                null
            } else {
                response.request.newBuilder()
                    .header(AUTHORIZATION_HEADER, nextAuthorization)
                    .build()
            }
        }
    }

    val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Login, code sending, verification and refresh run before a usable token exists, so they go
     * out without Authorization.
     */
    internal fun shouldAttachAuthorization(path: String): Boolean {
        return when (path) {
            API_AUTH_LOGIN,
            API_AUTH_SEND_CODE,
            API_AUTH_FLY_VERIFY,
            API_AUTH_REFRESH -> false

            else -> true
        }
    }

    /**
     * Returns null when no access token is stored.
     */
    internal fun obtainAuthorizationHeader(): String? {
        val current = buildAuthorizationHeader() ?: return null
        // The common case of a token far from expiry returns without taking the lock.
        if (!shouldRefreshSoon()) {
            return current
        }
        return synchronized(tokenRefreshLock) {
            // Re-checked under the lock: a thread that waited may find the token already refreshed
            // and not near expiry.
            val latest = buildAuthorizationHeader()
            // If the refresh fails, the stored header is returned instead. This can be the old
            // one, or null if clearAuthState removed the login info.
            when {
                latest == null -> null
                !shouldRefreshSoon() -> latest
                else -> refreshAccessTokenHeader() ?: buildAuthorizationHeader()
            }
        }
    }

    private fun buildAuthorizationHeader(): String? {
        val accessToken = SPUtils.getString("access_token")
        if (accessToken.isNullOrBlank()) return null
        // A missing or blank token_type falls back to "Bearer", giving e.g. "Bearer abc".
        val tokenType = SPUtils.getString("token_type", DEFAULT_TOKEN_TYPE)
            ?.takeIf { it.isNotBlank() }
            ?: DEFAULT_TOKEN_TYPE
        return "$tokenType $accessToken"
    }

    private fun shouldRefreshSoon(): Boolean {
        val accessToken = SPUtils.getString("access_token")
        if (accessToken.isNullOrBlank()) return false
        val expiresAt = resolveExpireAt(accessToken)
        // An unknown expiry (0) disables the early refresh, leaving expiry handling to the 401
        // authenticator.
        if (expiresAt <= 0L) return false
        // Example: a token expiring in 4 minutes leaves 240000 ms, which is at most 300000, so
        // this returns true.
        return expiresAt - System.currentTimeMillis() <= TOKEN_REFRESH_LEEWAY_MILLIS
    }

    private fun resolveExpireAt(accessToken: String): Long {
        // A stored expiry wins. The JWT is decoded only when none is stored, and a positive result
        // is cached for later calls.
        val savedExpireAt = SPUtils.getLong("token_expire_at", 0L)
        if (savedExpireAt > 0L) return savedExpireAt
        val jwtExpireAt = parseJwtExpireAt(accessToken)
        if (jwtExpireAt > 0L) {
            SPUtils.putLong("token_expire_at", jwtExpireAt)
        }
        return jwtExpireAt
    }

    /**
     * Reads the second dot-separated part as base64url, maps it to the standard alphabet and pads
     * it to a multiple of 4. A 10-character part gets (4 - 2) % 4 = 2 '=' characters. "exp" is in
     * seconds and is returned in ms. Any parse failure gives 0.
     */
    private fun parseJwtExpireAt(accessToken: String): Long {
        return runCatching {
            val payload = accessToken.split('.').getOrNull(1) ?: return 0L
            val normalized = payload.replace('-', '+').replace('_', '/')
            val padding = (4 - normalized.length % 4) % 4
            val padded = normalized + "=".repeat(padding)
            val decoded = Base64.getDecoder().decode(padded).toString(Charsets.UTF_8)
            val expSeconds = JSONObject(decoded).optLong("exp", 0L)
            if (expSeconds > 0L) expSeconds * 1000L else 0L
        }.getOrDefault(0L)
    }

    /**
     * Runs the refresh call synchronously on the calling thread. It returns the new header after
     * saving the tokens, or null on any failure.
     */
    private fun refreshAccessTokenHeader(): String? {
        val refreshToken = SPUtils.getString("refresh_token")
        if (refreshToken.isNullOrBlank()) return null

        val payload = JSONObject()
            .put("refreshToken", refreshToken)
            .toString()
        val request = Request.Builder()
            .url(BASE_URL + API_AUTH_REFRESH)
            .header(PLATFORM_HEADER, PLATFORM_ANDROID)
            .header(USER_SOURCE_HEADER, USER_SOURCE_APP)
            .post(RequestBody.create(jsonMediaType, payload))
            .build()

        return runCatching {
            // use closes the response, including on the early returns below.
            refreshClient.newCall(request).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    handleRefreshHttpFailure(response.code, body)
                    return null
                }
                if (body.isBlank()) {
                    TddLogger.e(TAG, "[TokenRefresh] empty response body")
                    return null
                }
                // Malformed JSON throws here. The exception is caught by runCatching, logged in
                // onFailure, and gives null.
                val root = JSONObject(body)
                val success = root.optBoolean("success", false)
                if (!success) {
                    val code = root.optString("code").takeIf { it.isNotBlank() }
                    val message = root.optString("message").takeIf { it.isNotBlank() }
                    handleRefreshBusinessFailure(code, message)
                    return null
                }
                val data = root.optJSONObject("data") ?: return null
                val accessToken = data.optString("accessToken")
                if (accessToken.isNullOrBlank()) return null
                val tokenType = data.optString("tokenType").takeIf { it.isNotBlank() } ?: DEFAULT_TOKEN_TYPE
                // When the server sends no new refresh token, the current one is kept.
                val nextRefreshToken = data.optString("refreshToken").takeIf { it.isNotBlank() } ?: refreshToken
                val expiresIn = data.optLong("expiresIn", 0L)
                persistTokens(accessToken, nextRefreshToken, tokenType, expiresIn)
                TddLogger.d(TAG, "[TokenRefresh] success")
                "$tokenType $accessToken"
            }
        }.onFailure {
            TddLogger.e(TAG, "[TokenRefresh] request exception: ${it.message}", it)
        }.getOrNull()
    }

    /**
     * An unparseable error body is ignored, leaving code and message null.
     */
    private fun handleRefreshHttpFailure(httpCode: Int, responseBody: String) {
        var code: String? = null
        var message: String? = null
        if (responseBody.isNotBlank()) {
            runCatching {
                val root = JSONObject(responseBody)
                code = root.optString("code").takeIf { it.isNotBlank() }
                message = root.optString("message").takeIf { it.isNotBlank() }
            }
        }
        // A bare 401 with no code counts as UNAUTHORIZED, so it clears the session. Other HTTP
        // failures, such as 5xx, leave the tokens for a later retry.
        if (httpCode == 401 && code.isNullOrBlank()) {
            code = UNAUTHORIZED_CODE
        }
        TddLogger.e(TAG, "[TokenRefresh] http failure: httpCode=$httpCode, code=$code, message=$message")
        if (isRefreshTokenInvalidCode(code)) {
            clearAuthState("refresh_http_$httpCode", code, message)
        }
    }

    private fun handleRefreshBusinessFailure(code: String?, message: String?) {
        TddLogger.e(TAG, "[TokenRefresh] business failure: code=$code, message=$message")
        if (isRefreshTokenInvalidCode(code)) {
            clearAuthState("refresh_business", code, message)
        }
    }

    /**
     * Codes are matched case-insensitively, so "unauthorized" also clears the session.
     */
    private fun isRefreshTokenInvalidCode(code: String?): Boolean {
        return !code.isNullOrBlank() && (
            code.equals(REFRESH_CODE_INVALID, ignoreCase = true) ||
                code.equals(UNAUTHORIZED_CODE, ignoreCase = true)
            )
    }

    /**
     * After this, buildAuthorizationHeader is expected to find no token, so later requests go out
     * without Authorization.
     */
    private fun clearAuthState(source: String, code: String?, message: String?) {
        LoginUtils.clearLoginInfo()
        TddLogger.e(TAG, "[TokenRefresh] auth cleared: source=$source, code=$code, message=$message")
        AuthSessionEventBus.emit(
            AuthSessionEvent.SessionExpired(
                source = source,
                code = code,
                message = message
            )
        )
    }

    /**
     * expiresIn is in seconds. For example, 3600 stores now + 3600000 ms as token_expire_at.
     */
    private fun persistTokens(
        accessToken: String,
        refreshToken: String,
        tokenType: String,
        expiresIn: Long
    ) {
        SPUtils.putString("access_token", accessToken)
        SPUtils.putString("refresh_token", refreshToken)
        SPUtils.putString("token_type", tokenType)
        SPUtils.putLong("expires_in", expiresIn)
        if (expiresIn > 0L) {
            SPUtils.putLong("token_expire_at", System.currentTimeMillis() + expiresIn * 1000L)
        } else {
            // Removing a stale expiry lets resolveExpireAt fall back to the new token's JWT "exp"
            // on the next check.
            SPUtils.remove("token_expire_at")
        }
    }

    /**
     * Counts this response plus every earlier response in its priorResponse chain.
     */
    private fun responseCount(response: Response): Int {
        var count = 1
        var prior = response.priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        return count
    }

    /**
     * Delegates to the shared Retrofit, so every service uses the same headers and token handling.
     */
    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    private const val REFRESH_CODE_INVALID = "REFRESH_TOKEN_INVALID"
    private const val UNAUTHORIZED_CODE = "UNAUTHORIZED"

    // Hook for a debug proxy on the clients; currently leaves the builder unchanged.
    internal fun applyDebugProxy(builder: OkHttpClient.Builder) {}
}
