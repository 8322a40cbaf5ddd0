/*
 * Account detail success holding TuDouCoinRecord items, current and pages counters, and both
 * flags.
 */
package com.dortavio.tdd.mall.presentation.state

data class AccountDetailSuccess(val list: List<TuDouCoinRecord>, val current: Int, val pages: Int, val isPullToRefresh: Boolean, val isAppend: Boolean) : AccountDetailState()
