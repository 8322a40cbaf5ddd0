/*
 * Holds one page of coupon records with paging counters, all nullable and defaulting to null.
 */
package com.dortavio.tdd.network.service

data class UserCouponPageData(
    val records: List<UserCouponResponse>? = null,
    val total: Int? = null,
    val size: Int? = null,
    val current: Int? = null,
    val pages: Int? = null
)
