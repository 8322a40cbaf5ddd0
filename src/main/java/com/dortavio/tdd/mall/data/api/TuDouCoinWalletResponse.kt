/*
 * Carries a user's wallet balance, total recharge and total consume, with every field nullable.
 */
package com.dortavio.tdd.mall.data.api

data class TuDouCoinWalletResponse(
    val userId: Long?,
    val balance: Int?,
    val totalRecharge: Int?,
    val totalConsume: Int?
)
