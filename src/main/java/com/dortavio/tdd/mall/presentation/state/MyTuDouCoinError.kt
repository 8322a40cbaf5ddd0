/*
 * Failure case of MyTuDouCoinState that still carries a message, a nullable balance and packages.
 */
package com.dortavio.tdd.mall.presentation.state

data class MyTuDouCoinError(
    val message: String,
    val balance: Int?,
    val packages: List<TuDouCoinPackage>,
) : MyTuDouCoinState()
