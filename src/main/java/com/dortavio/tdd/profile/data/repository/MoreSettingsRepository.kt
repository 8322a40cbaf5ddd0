/*
 * Provides the account calls logout and unregister, plus the latest-version lookup. logout and
 * unregister pass straight through to LoginService and return the raw ApiResponse.
 * getLatestVersion queries ProfileService and logs its request and response. Unlike the feedback
 * and customer-service repositories, no method here checks success, so callers must inspect the
 * returned ApiResponse themselves.
 */
package com.dortavio.tdd.profile.data.repository

import com.google.gson.Gson
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.account.LogoutRequest
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.network.service.AppVersionResponse
import com.dortavio.tdd.network.service.LoginService
import com.dortavio.tdd.network.service.ProfileService
import javax.inject.Inject

class MoreSettingsRepository @Inject constructor(
    private val loginService: LoginService,
    private val profileService: ProfileService
) {
    private val gson: Gson by lazy { Gson() }
    /**
     * Wraps the refresh token in a LogoutRequest body; this method keeps no token state of its
     * own.
     */
    suspend fun logout(refreshToken: String): ApiResponse<Any> {
        return loginService.logout(
            LogoutRequest(
                refreshToken = refreshToken
            )
        )
    }

    suspend fun unregister(): ApiResponse<Any> {
        return loginService.unregister()
    }

    companion object {
        private const val TAG = "MoreSettingsRepository"
    }

    /**
     * clientType defaults to ANDROID. The response comes back whether it succeeded or not, and its
     * data is nullable.
     */
    suspend fun getLatestVersion(clientType: String = "ANDROID"): ApiResponse<AppVersionResponse?> {
        logLong(
            "getLatestVersion 请求参数: ${
                gson.toJson(
                    mapOf(
                        "api" to "/api/version/latest",
                        "clientType" to clientType
                    )
                )
            }"
        )
        val response = profileService.getLatestVersion(clientType)
        logLong("getLatestVersion 返回: ${gson.toJson(response)}")
        return response
    }

    // 过长日志按 3000 字符分段打印
    private fun logLong(message: String) {
        if (message.length <= 3000) {
            TddLogger.d(TAG, message)
            return
        }
        val chunkSize = 3000
        val total = (message.length + chunkSize - 1) / chunkSize
        var start = 0
        var index = 1
        while (start < message.length) {
            val end = minOf(start + chunkSize, message.length)
            TddLogger.d(TAG, "($index/$total) ${message.substring(start, end)}")
            start = end
            index++
        }
    }
}
