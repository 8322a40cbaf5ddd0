/*
 * Watch record loading state; both flags default to false, marking neither refresh nor load-more.
 */
package com.dortavio.tdd.growth.presentation.state

data class WatchRecordLoading(
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false
) : WatchRecordState()
