/*
 * Sealed root for account detail states, so a when over them can be exhaustive.
 */
package com.dortavio.tdd.mall.presentation.state

sealed class AccountDetailState
