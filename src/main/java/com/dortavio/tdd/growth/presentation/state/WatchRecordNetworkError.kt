/*
 * Watch-record network failure state, flagging whether a pull-to-refresh or load-more request
 * triggered it.
 */
package com.dortavio.tdd.growth.presentation.state

data class WatchRecordNetworkError(
    val message: String,
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false
) : WatchRecordState()
