/*
 * Logs in with a mobile number and code, attaching a snapshot of the device, and stores the
 * returned tokens before handing the response back. DeviceInfoUtils supplies the device fields,
 * and the injected application Context is used for the app version and device id. Building the
 * request, the network call and the token save all run inside one try, so any thrown exception is
 * logged and returned as Result.failure.
 */
package com.dortavio.tdd.account.data.repository

import android.content.Context

import com.dortavio.tdd.core.util.DeviceInfoUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.model.account.DeviceInfo
import com.dortavio.tdd.model.account.LoginRequest
import com.dortavio.tdd.model.account.LoginResponse
import com.dortavio.tdd.network.service.LoginService

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class VerifyCodeRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val loginService: LoginService
) {
    suspend fun login(mobile: String, code: String): Result<LoginResponse?> {
        return try {
            val deviceInfo = DeviceInfo(
                platform = DeviceInfoUtils.getPlatform(),
                deviceModel = DeviceInfoUtils.getDeviceModel(),
                systemVersion = DeviceInfoUtils.getSystemVersion(),
                appVersion = DeviceInfoUtils.getAppVersion(context),
                deviceId = DeviceInfoUtils.getDeviceId(context),
                deviceBrand = DeviceInfoUtils.getDeviceBrand()
            )
            val request = LoginRequest(mobile, code, deviceInfo)
            val response = loginService.login(request)

            // Unlike sendAuthCode, the success flag alone decides the outcome here. Data may be
            // null, so the Result type is nullable and saveTokens is handed whatever data came
            // back.
            if (response.success) {
                TokenUtils.saveTokens(response.data)
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "登录失败"))
            }
        } catch (e: Exception) {
            TddLogger.e(TAG, "login error", e)
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "VerifyCodeRepository"
    }
}
