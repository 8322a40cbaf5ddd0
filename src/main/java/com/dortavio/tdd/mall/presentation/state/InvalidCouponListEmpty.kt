package com.dortavio.tdd.mall.presentation.state

/**
 * 無效優惠券列表狀態 (空資料)
 *
 * @param isPullToRefresh 是否為下拉重新整理
 */
data class InvalidCouponListEmpty(
    val isPullToRefresh: Boolean = false,
) : InvalidCouponListState()
