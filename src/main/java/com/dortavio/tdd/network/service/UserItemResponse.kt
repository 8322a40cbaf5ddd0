/*
 * Describes one item offered to a user, with nullable flags for purchase state, coupon use and
 * customer contact, all defaulting to null.
 */
package com.dortavio.tdd.network.service

data class UserItemResponse(
    val id: Int? = null,
    val name: String? = null,
    val cover: String? = null,
    val description: String? = null,
    val type: String? = null,
    val purchased: Boolean? = null,
    val product: String? = null,
    val useCoupon: Boolean? = null,
    val contactCustomer: Boolean? = null,
    val expiredTime: String? = null
)
