/*
 * Success state for an image upload, carrying the returned imageId string; equality compares that
 * id.
 */
package com.dortavio.tdd.profile.presentation.state

data class FeedbackImageUploadSuccess(val imageId: String) : FeedbackImageUploadState()
