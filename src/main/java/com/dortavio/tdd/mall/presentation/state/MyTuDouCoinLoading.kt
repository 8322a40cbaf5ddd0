/*
 * Single shared loading case of MyTuDouCoinState, carrying no balance or packages.
 */
package com.dortavio.tdd.mall.presentation.state

data object MyTuDouCoinLoading : MyTuDouCoinState()
