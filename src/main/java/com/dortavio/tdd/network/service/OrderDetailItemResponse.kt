/*
 * Holds one order-line record in which every field is nullable and defaults to null, so any value
 * may be missing and callers must check before use.
 */
package com.dortavio.tdd.network.service

import java.math.BigDecimal

/**
 * Prices use BigDecimal, which keeps decimal amounts exact instead of rounding them as floating
 * point would.
 */
data class OrderDetailItemResponse (
    val id: Int? = null,
    val orderId: Long? = null,
    val itemId: Int? = null,
    val itemName: String? = null,
    val itemCover: String? = null,
    val itemType: String? = null,
    val free: Boolean? = null,
    val product: String? = null,
    val quantity: Int? = null,
    val originalPrice: BigDecimal? = null,
    val price: BigDecimal? = null,
    val paymentPrice: BigDecimal? = null,
    val amount: Int? = null
)
