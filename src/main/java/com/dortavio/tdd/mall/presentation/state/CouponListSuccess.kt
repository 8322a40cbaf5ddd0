package com.dortavio.tdd.mall.presentation.state

import com.dortavio.tdd.mall.data.model.CouponModel

/**
 * 優惠券列表狀態 (優惠券列表)
 */
data class CouponListSuccess(
    val list: List<CouponModel>,
    val current: Int,
    val pages: Int
) : CouponListState()
