/*
 * Single shared state for an after-sales submission that is still in progress.
 */
package com.dortavio.tdd.profile.presentation.state

data object AfterSalesSubmitting : AfterSalesSubmitState()
