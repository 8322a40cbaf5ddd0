/*
 * Wraps LoginService's send-auth-code call in a Kotlin Result, so callers get one
 * success-or-failure value instead of an ApiResponse or a thrown exception.
 */
package com.dortavio.tdd.account.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.account.SendAuthCodeRequest
import com.dortavio.tdd.network.service.LoginService

import javax.inject.Inject

class PhoneLoginRepository @Inject constructor(
    private val loginService: LoginService
) {
    suspend fun sendAuthCode(mobile: String): Result<Boolean> {
        return try {
            val request = SendAuthCodeRequest(mobile)
            val response = loginService.sendAuthCode(request)
            val data = response.data
            // A true success flag with null data still counts as failure. The error uses the
            // server message when present, or else the fixed fallback text.
            if (response.success && data != null) {
                Result.success(data)
            } else {
                Result.failure(Exception(response.message ?: "发送验证码失败"))
            }
        } catch (e: Exception) {
            TddLogger.e(TAG, "sendAuthCode error", e)
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "PhoneLoginRepository"
    }
}
