/*
 * Loaded case of MyTuDouCoinState, where the balance may still be null beside the packages.
 */
package com.dortavio.tdd.mall.presentation.state

data class MyTuDouCoinSuccess(
    val balance: Int?,
    val packages: List<TuDouCoinPackage>,
) : MyTuDouCoinState()
