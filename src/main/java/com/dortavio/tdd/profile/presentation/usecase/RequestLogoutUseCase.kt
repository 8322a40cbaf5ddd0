/*
 * Logs out through the repository and maps the outcome to LogoutAction. Only a failed response
 * whose code is UNAUTHORIZED or REFRESH_TOKEN_INVALID, ignoring case, gives Expired. A thrown
 * exception or any other failure still gives Success.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.profile.data.repository.MoreSettingsRepository
import javax.inject.Inject

/**
 * 设置页退出用例
 */
class RequestLogoutUseCase @Inject constructor(
    private val repository: MoreSettingsRepository
) {
    suspend operator fun invoke(refreshToken: String): LogoutAction {
        // A blank token skips the network call entirely.
        if (refreshToken.isBlank()) return LogoutAction.Success
        val response = runCatching { repository.logout(refreshToken) }
            .getOrElse { return LogoutAction.Success }
        if (isLogoutSuccess(response)) return LogoutAction.Success
        return if (isSessionExpiredCode(response.code)) LogoutAction.Expired else LogoutAction.Success
    }

    /** 服务端既无错误码也无提示时同样视为成功 */
    private fun isLogoutSuccess(response: ApiResponse<Any>): Boolean {
        if (response.success) return true
        val code = response.code
        // A failure with any non-blank code counts as a real failure. With no code, only a
        // non-blank message makes it one.
        if (!code.isNullOrBlank()) return false
        return response.message.isNullOrBlank()
    }

    private fun isSessionExpiredCode(code: String?): Boolean {
        if (code.isNullOrBlank()) return false
        return code.equals("UNAUTHORIZED", ignoreCase = true) ||
            code.equals("REFRESH_TOKEN_INVALID", ignoreCase = true)
    }
}
