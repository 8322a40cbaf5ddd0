/*
 * Injectable wrapper that reads past feedback entries from FeedbackRepository.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.profile.data.model.FeedbackItem
import com.dortavio.tdd.profile.data.repository.FeedbackRepository

import javax.inject.Inject

class LoadFeedbackHistoryUseCase @Inject constructor(
    private val repository: FeedbackRepository
) {
    /**
     * The list passes through unfiltered, and repository exceptions are not caught here.
     */
    suspend operator fun invoke(): List<FeedbackItem> {
        return repository.loadFeedbackHistory()
    }
}
