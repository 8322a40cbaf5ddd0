/*
 * Failure state for the contact service, holding the error text; two instances are equal when
 * their messages match.
 */
package com.dortavio.tdd.profile.presentation.state

data class ContactServiceError(val message: String) : ContactServiceState()
