package com.dortavio.tdd.mall.presentation.state

/**
 * 無效優惠券列表狀態 (網路錯誤)
 *
 * @param message         錯誤訊息
 * @param isPullToRefresh 是否為下拉重新整理
 * @param isLoadMore      是否為載入更多
 */
data class InvalidCouponListNetworkError(
    val message: String,
    val isPullToRefresh: Boolean = false,
    val isLoadMore: Boolean = false
) : InvalidCouponListState()
