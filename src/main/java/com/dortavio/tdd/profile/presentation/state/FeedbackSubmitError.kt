/*
 * Failure state for a feedback submission, carrying the error message.
 */
package com.dortavio.tdd.profile.presentation.state

data class FeedbackSubmitError(val message: String) : FeedbackSubmitState()
