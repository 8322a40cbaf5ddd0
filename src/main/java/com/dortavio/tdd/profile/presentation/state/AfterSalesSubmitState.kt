/*
 * Sealed root of the after-sales submit states, so a when over it can cover every subclass without
 * an else branch.
 */
package com.dortavio.tdd.profile.presentation.state

sealed class AfterSalesSubmitState
