/*
 * Failure case of UpdateState; it holds a message, unlike UpdateSuccess.
 */
package com.dortavio.tdd.profile.presentation.state

data class UpdateError(val message: String) : UpdateState()
