/*
 * Failure state for a feedback image upload, carrying its error message.
 */
package com.dortavio.tdd.profile.presentation.state

data class FeedbackImageUploadError(val message: String) : FeedbackImageUploadState()
