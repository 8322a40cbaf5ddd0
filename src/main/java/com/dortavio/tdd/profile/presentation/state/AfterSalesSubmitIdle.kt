/*
 * Idle after-sales submit state; as a data object it is one shared instance.
 */
package com.dortavio.tdd.profile.presentation.state

data object AfterSalesSubmitIdle : AfterSalesSubmitState()
