/*
 * Stateless singleton for the loading case, so identity checks are enough.
 */
package com.dortavio.tdd.mall.presentation.state

object PurchasedSingleContentLoading : PurchasedSingleContentState()
