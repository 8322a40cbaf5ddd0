/*
 * Second failure case with the same fields as MyTuDouCoinError, so the two differ only by type.
 */
package com.dortavio.tdd.mall.presentation.state

data class MyTuDouCoinNetworkError(
    val message: String,
    val balance: Int?,
    val packages: List<TuDouCoinPackage>,
) : MyTuDouCoinState()
