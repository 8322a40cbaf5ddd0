/*
 * Account detail network failure, kept apart from AccountDetailError so each can be handled
 * separately.
 */
package com.dortavio.tdd.mall.presentation.state

data class AccountDetailNetworkError(val message: String, val isPullToRefresh: Boolean, val isAppend: Boolean) : AccountDetailState()
