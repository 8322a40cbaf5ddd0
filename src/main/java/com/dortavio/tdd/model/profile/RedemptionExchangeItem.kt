/*
 * One item from a code redemption, carried in RedemptionExchangeData.items; both fields may be
 * null.
 */
package com.dortavio.tdd.model.profile

data class RedemptionExchangeItem(
    val cover: String? = null,
    val name: String? = null,
)
