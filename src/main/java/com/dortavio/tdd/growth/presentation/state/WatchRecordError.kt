/*
 * Watch record failure state whose flags mark whether it came from pull-to-refresh or load-more.
 */
package com.dortavio.tdd.growth.presentation.state

data class WatchRecordError(
    val message: String,
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false
) : WatchRecordState()
