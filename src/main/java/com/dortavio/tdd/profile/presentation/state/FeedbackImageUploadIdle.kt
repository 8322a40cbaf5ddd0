/*
 * Single shared idle state for feedback image upload.
 */
package com.dortavio.tdd.profile.presentation.state

data object FeedbackImageUploadIdle : FeedbackImageUploadState()
