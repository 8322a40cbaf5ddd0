/*
 * Single shared state shown while feedback history is loading.
 */
package com.dortavio.tdd.profile.presentation.state

data object FeedbackHistoryLoading : FeedbackHistoryState()
