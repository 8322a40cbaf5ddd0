/*
 * Describes one coupon held by a user: its identity, discount, validity window and receipt
 * details, every field nullable with a null default.
 */
package com.dortavio.tdd.network.service

data class UserCouponResponse(
    val id: Int? = null,
    val couponId: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val status: String? = null,
    val discountType: String? = null,
    val discountValue: Number? = null,
    val validFrom: String? = null,
    val validTo: String? = null,
    val courseScope: Int? = null,
    val receiveDate: String? = null,
    val itemId: Int? = null
)
