/*
 * Closed set of logout outcomes; only Failed carries a message, so callers can match every case.
 */
package com.dortavio.tdd.profile.presentation.usecase

/** 登出操作结果 */
sealed interface LogoutAction {
    data object Success : LogoutAction
    data object Expired : LogoutAction
    data class Failed(val message: String) : LogoutAction
    data object NetworkError : LogoutAction
}
