package com.dortavio.tdd.mall.presentation.state

/**
 * 無效優惠券列表狀態
 */
sealed class InvalidCouponListState
