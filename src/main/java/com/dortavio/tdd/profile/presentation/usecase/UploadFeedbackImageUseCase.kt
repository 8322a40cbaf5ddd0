/*
 * Uploads one feedback image file through the repository and returns the repository's String
 * result unchanged.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.profile.data.repository.FeedbackRepository
import java.io.File
import javax.inject.Inject

/** 上传反馈图片用例 */
class UploadFeedbackImageUseCase @Inject constructor(
    private val repository: FeedbackRepository
) {
    suspend operator fun invoke(file: File): String {
        return repository.uploadImage(file)
    }
}
