/*
 * Courses loading state: the pull-to-refresh flag is required, and load-more defaults to false.
 */
package com.dortavio.tdd.mall.presentation.state

data class PurchasedCoursesLoading(
    val isPullToRefresh: Boolean,
    val isLoadMore: Boolean = false
) : PurchasedCoursesState()
