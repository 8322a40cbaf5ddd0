/*
 * Sealed parent of the feedback history states, so a when over them can cover every subclass.
 */
package com.dortavio.tdd.profile.presentation.state

sealed class FeedbackHistoryState
