/*
 * Failure result for loading user info, carrying a message to show.
 */
package com.dortavio.tdd.account.presentation.viewmodel

data class UserInfoError(val message: String) : UserInfoState()
