/*
 * State for a failed after-sales submission, carrying the message to show.
 */
package com.dortavio.tdd.profile.presentation.state

data class AfterSalesSubmitError(val message: String) : AfterSalesSubmitState()
