package com.dortavio.tdd.mall.presentation.state

/**
 * 無效優惠券列表狀態 (讀取中)
 *
 * @param isPullToRefresh 是否為下拉重新整理
 * @param isLoadMore      是否為載入更多
 */
data class InvalidCouponListLoading(
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false
) : InvalidCouponListState()
