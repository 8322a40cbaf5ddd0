/*
 * Sealed parent grouping the customer service states, so a when over them can cover every
 * subclass.
 */
package com.dortavio.tdd.profile.presentation.state

sealed class CustomerServiceState
