/*
 * Passes feedback types, text and image strings straight to the repository and returns nothing, so
 * a failure can reach the caller only as a thrown exception.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.profile.data.repository.FeedbackRepository
import javax.inject.Inject

/** 提交意见反馈用例 */
class SubmitFeedbackUseCase @Inject constructor(
    private val repository: FeedbackRepository
) {
    suspend operator fun invoke(types: List<String>, content: String, images: List<String>) {
        repository.submitFeedback(types, content, images)
    }
}
