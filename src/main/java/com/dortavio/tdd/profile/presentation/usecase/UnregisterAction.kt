/*
 * Holds the account deletion results. Only Failed carries data, a message that may be empty.
 */
package com.dortavio.tdd.profile.presentation.usecase

sealed interface UnregisterAction {
    data object Success : UnregisterAction
    data object Expired : UnregisterAction
    data object NetworkError : UnregisterAction
    data class Failed(val message: String) : UnregisterAction
}
