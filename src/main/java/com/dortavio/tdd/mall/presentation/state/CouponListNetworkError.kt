/*
 * Coupon list network failure, separate from CouponListError; its flags also default to false.
 */
package com.dortavio.tdd.mall.presentation.state

data class CouponListNetworkError(
    val message: String,
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
) : CouponListState()
