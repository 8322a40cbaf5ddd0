/*
 * Requests account deletion and maps the result to UnregisterAction. A thrown exception gives
 * NetworkError. Success, or a failure carrying neither code nor message, gives Success. An
 * UNAUTHORIZED code gives Expired. Anything else gives Failed with the server message, or an empty
 * string when the message is null or blank.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.profile.data.repository.MoreSettingsRepository
import javax.inject.Inject

/**
 * 设置页注销账号用例
 */
class RequestUnregisterUseCase @Inject constructor(
    private val repository: MoreSettingsRepository
) {
    suspend operator fun invoke(): UnregisterAction {
        val response = runCatching { repository.unregister() }
            .getOrElse { return UnregisterAction.NetworkError }
        return when {
            isUnregisterSuccess(response) -> UnregisterAction.Success
            response.code.equals("UNAUTHORIZED", ignoreCase = true) -> UnregisterAction.Expired
            else -> UnregisterAction.Failed(response.message?.ifBlank { "" } ?: "")
        }
    }

    /** 服务端既无错误码也无提示时同样视为成功 */
    private fun isUnregisterSuccess(response: ApiResponse<Any>): Boolean {
        if (response.success) return true
        if (!response.code.isNullOrBlank()) return false
        return response.message.isNullOrBlank()
    }
}
