/*
 * Account detail state for an ongoing load, flagged as pull-to-refresh or append.
 */
package com.dortavio.tdd.mall.presentation.state

data class AccountDetailLoading(val isPullToRefresh: Boolean, val isAppend: Boolean) : AccountDetailState()
