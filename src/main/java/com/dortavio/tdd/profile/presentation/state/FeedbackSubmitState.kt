/*
 * Sealed parent of the feedback submit states, so a when over its subclasses can omit else.
 */
package com.dortavio.tdd.profile.presentation.state

sealed class FeedbackSubmitState
