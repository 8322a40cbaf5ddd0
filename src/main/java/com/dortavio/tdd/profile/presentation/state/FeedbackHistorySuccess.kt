/*
 * Success state for feedback history, holding the loaded FeedbackItem list.
 */
package com.dortavio.tdd.profile.presentation.state

import com.dortavio.tdd.profile.data.model.FeedbackItem

data class FeedbackHistorySuccess(val list: List<FeedbackItem>) : FeedbackHistoryState()
