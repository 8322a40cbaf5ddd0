/*
 * Coupon list empty state; its refresh flag defaults to false for a plain load.
 */
package com.dortavio.tdd.mall.presentation.state

data class CouponListEmpty(
    val isPullToRefresh: Boolean = false
) : CouponListState()
