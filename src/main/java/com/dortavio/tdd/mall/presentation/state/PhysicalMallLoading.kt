/*
 * Loading case of PhysicalMallState with pull-to-refresh and load-more flags, both false by
 * default.
 */
package com.dortavio.tdd.mall.presentation.state

data class PhysicalMallLoading(
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
) : PhysicalMallState()
