/*
 * Mall failure state carrying a message; the refresh and load-more flags both default to false.
 */
package com.dortavio.tdd.mall.presentation.state

data class PhysicalMallNetworkError(
    val message: String,
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false
) : PhysicalMallState()
