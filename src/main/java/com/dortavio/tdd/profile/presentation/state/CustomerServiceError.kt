/*
 * Failure state for customer service content; two instances are equal when their messages match.
 */
package com.dortavio.tdd.profile.presentation.state

data class CustomerServiceError(val message: String) : CustomerServiceState()
