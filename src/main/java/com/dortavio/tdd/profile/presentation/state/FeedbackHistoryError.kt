/*
 * Failure state for feedback history, carrying the message to show.
 */
package com.dortavio.tdd.profile.presentation.state

data class FeedbackHistoryError(val message: String) : FeedbackHistoryState()
