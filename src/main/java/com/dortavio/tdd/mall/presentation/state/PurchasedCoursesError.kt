/*
 * Courses error state: message and pull-to-refresh flag are required, load-more defaults to false.
 */
package com.dortavio.tdd.mall.presentation.state

data class PurchasedCoursesError(
    val message: String,
    val isPullToRefresh: Boolean,
    val isLoadMore: Boolean = false
) : PurchasedCoursesState()
