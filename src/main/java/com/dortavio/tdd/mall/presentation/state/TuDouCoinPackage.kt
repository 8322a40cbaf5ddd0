/*
 * Plain value holder for a coin package, with the price kept as text.
 */
package com.dortavio.tdd.mall.presentation.state

data class TuDouCoinPackage(
    val id: Int,
    val title: String,
    val price: String
)
