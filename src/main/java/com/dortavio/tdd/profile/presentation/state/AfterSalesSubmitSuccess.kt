/*
 * Single shared state marking an after-sales submission that completed successfully.
 */
package com.dortavio.tdd.profile.presentation.state

data object AfterSalesSubmitSuccess : AfterSalesSubmitState()
