/*
 * Network-failure case kept apart from the general error, carrying its own message.
 */
package com.dortavio.tdd.mall.presentation.state

data class PurchasedSingleContentNetworkError(val message: String) : PurchasedSingleContentState()
