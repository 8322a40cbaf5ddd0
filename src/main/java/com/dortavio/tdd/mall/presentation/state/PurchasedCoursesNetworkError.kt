/*
 * Courses network error state with the same fields and defaults as the plain courses error.
 */
package com.dortavio.tdd.mall.presentation.state

data class PurchasedCoursesNetworkError(
    val message: String,
    val isPullToRefresh: Boolean,
    val isLoadMore: Boolean = false
) : PurchasedCoursesState()
