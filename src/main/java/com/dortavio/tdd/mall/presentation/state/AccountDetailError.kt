/*
 * Account detail failure state holding a message plus pull-to-refresh and append flags.
 */
package com.dortavio.tdd.mall.presentation.state

data class AccountDetailError(val message: String, val isPullToRefresh: Boolean, val isAppend: Boolean) : AccountDetailState()
