/*
 * Carries one page of order records plus paging counts, all nullable.
 */
package com.dortavio.tdd.network.service

data class UserOrderPageData(
    val records: List<UserOrderResponse>?,
    val total: Int?,
    val size: Int?,
    val current: Int?,
    val pages: Int?,
)
