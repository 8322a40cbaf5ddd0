/*
 * Coupon list failure with a message; both flags default false, so only the message is required.
 */
package com.dortavio.tdd.mall.presentation.state

data class CouponListError(
    val message: String,
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
) : CouponListState()
