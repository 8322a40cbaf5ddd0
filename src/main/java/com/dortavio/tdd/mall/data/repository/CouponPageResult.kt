/*
 * Holds one page of mapped coupons plus the current page number and total page count.
 */
package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.mall.data.model.CouponModel

data class CouponPageResult(
    val list: List<CouponModel>,
    val current: Int,
    val pages: Int
)
