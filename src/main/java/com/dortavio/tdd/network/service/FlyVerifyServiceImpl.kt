/*
 * Turns the login service's FlyVerify call into a Result, logging the request's operator and
 * device info and then the raw response. A response counts as success only when its flag is set
 * and it carries data. Any other response becomes a failure that holds the server message or a
 * default text, and a thrown exception is also returned as a failure.
 */
package com.dortavio.tdd.network.service

import com.dortavio.tdd.core.auth.FlyVerifyService
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.account.FlyVerifyRequest
import com.dortavio.tdd.model.account.LoginResponse

/**
 * FlyVerify 服务实现类
 * 通过 LoginService 调用 API
 */
class FlyVerifyServiceImpl(
  private val loginService: LoginService
) : FlyVerifyService {

  companion object {
    private const val TAG = "FlyVerifyServiceImpl"
  }

  override suspend fun submitFlyVerify(request: FlyVerifyRequest): Result<LoginResponse> {
    return try {
      TddLogger.d(TAG, "========== FlyVerify API Request ==========")
      TddLogger.d(TAG, "operator: ${request.operator}")
      TddLogger.d(TAG, "deviceInfo: ${request.deviceInfo}")

      val response = loginService.flyVerify(request)

      TddLogger.d(TAG, "========== FlyVerify API Response ==========")
      TddLogger.d(TAG, "success: ${response.success}")
      TddLogger.d(TAG, "message: ${response.message}")
      TddLogger.d(TAG, "data: ${response.data}")

      // A response with success true but null data still fails.
      if (response.success && response.data != null) {
        Result.success(response.data)
      } else {
        val errorMsg = response.message ?: "登录失败"
        TddLogger.e(TAG, "FlyVerify API failed: $errorMsg")
        Result.failure(Exception(errorMsg))
      }
    } catch (e: Exception) {
      // The exception is not rethrown: callers see it only as the returned failure.
      TddLogger.e(TAG, "FlyVerify API exception: ${e.message}", e)
      Result.failure(e)
    }
  }
}
