/*
 * Single shared idle state for feedback submission.
 */
package com.dortavio.tdd.profile.presentation.state

data object FeedbackSubmitIdle : FeedbackSubmitState()
