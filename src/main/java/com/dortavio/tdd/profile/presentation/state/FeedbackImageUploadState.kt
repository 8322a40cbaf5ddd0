/*
 * Sealed parent of the feedback image upload states, so a when over them can cover every subclass.
 */
package com.dortavio.tdd.profile.presentation.state

sealed class FeedbackImageUploadState
