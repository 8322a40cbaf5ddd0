/*
 * Stateless singleton for the empty case, so every use shares one instance.
 */
package com.dortavio.tdd.mall.presentation.state

object PurchasedSingleContentEmpty : PurchasedSingleContentState()
