/*
 * General error case carrying a message string, compared by value as a data class.
 */
package com.dortavio.tdd.mall.presentation.state

data class PurchasedSingleContentError(val message: String) : PurchasedSingleContentState()
