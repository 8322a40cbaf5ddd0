/*
 * Error case of PhysicalMallState with a message plus pull-to-refresh and load-more flags, both
 * false by default.
 */
package com.dortavio.tdd.mall.presentation.state

data class PhysicalMallError(
    val message: String,
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
) : PhysicalMallState()
