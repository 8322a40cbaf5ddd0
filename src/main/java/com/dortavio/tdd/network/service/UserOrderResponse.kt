/*
 * Describes one order; orderId is the only field without a default and the only non-nullable one,
 * so every instance needs it.
 */
package com.dortavio.tdd.network.service

/**
 * actualAmount is an Int and the times are plain strings, so any parsing or formatting happens
 * wherever they are used.
 */
data class UserOrderResponse(

    val orderId: Long,
    val orderStatus: String? = null,
    val itemName: String? = null,
    val cover: String? = null,
    val actualAmount: Int? = null,
    val couponValidTo: String? = null,
    val payTime: String? = null,
    val createTime: String? = null,
    val cancelTime: String? = null,
    val canAfterSales: Boolean? = null,
    val afterSales: Boolean? = null,
    val freeItem: Boolean? = null,
    val product: String? = null,
    val useCoupon: Boolean? = null,
    val purchased: Boolean? = null,
)
