/*
 * Sealed root of the coin states, so a when over its subclasses can be exhaustive.
 */
package com.dortavio.tdd.mall.presentation.state

sealed class MyTuDouCoinState
