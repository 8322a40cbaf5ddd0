/*
 * Sealed root, so when-expressions over these content states can be exhaustive.
 */
package com.dortavio.tdd.mall.presentation.state

sealed class PurchasedSingleContentState
