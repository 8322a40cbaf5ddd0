/*
 * Describes one coin package offered for purchase.
 */
package com.dortavio.tdd.network.service

/**
 * appleProductId is the only nullable field.
 */
data class CoinPackage(
    val id: Int,
    val packageName: String,
    val price: Int,
    val coinAmount: Int,
    val appleProductId: String?,
    val status: String
)
