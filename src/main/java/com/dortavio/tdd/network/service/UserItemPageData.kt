/*
 * Pages item records; unlike the coupon page, no field has a default, so each must be passed.
 */
package com.dortavio.tdd.network.service

data class UserItemPageData(
    val records: List<UserItemResponse>?,
    val total: Int?,
    val size: Int?,
    val current: Int?,
    val pages: Int?
)
