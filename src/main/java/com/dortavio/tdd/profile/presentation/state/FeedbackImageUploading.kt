/*
 * Single shared state shown while a feedback image upload is running.
 */
package com.dortavio.tdd.profile.presentation.state

data object FeedbackImageUploading : FeedbackImageUploadState()
