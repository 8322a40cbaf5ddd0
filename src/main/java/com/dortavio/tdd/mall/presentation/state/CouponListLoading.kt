/*
 * Coupon list loading state; with no arguments, both refresh and load-more flags are false.
 */
package com.dortavio.tdd.mall.presentation.state

data class CouponListLoading(
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
) : CouponListState()
