package com.dortavio.tdd.mall.presentation.state

import com.dortavio.tdd.mall.data.model.CouponModel

/**
 * 無效優惠券列表狀態 (優惠券列表)
 */
data class InvalidCouponListSuccess(
    val list: List<CouponModel>,
    val current: Int,
    val pages: Int
) : InvalidCouponListState()
