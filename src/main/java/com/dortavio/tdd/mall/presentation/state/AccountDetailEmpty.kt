/*
 * Account detail state for an empty result, carrying only the pull-to-refresh flag.
 */
package com.dortavio.tdd.mall.presentation.state

data class AccountDetailEmpty(val isPullToRefresh: Boolean) : AccountDetailState()
