/*
 * Sends the study setting request to the repository and returns the raw ApiResponse, leaving the
 * caller to check success, code and message.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.StudySettingRequest
import com.dortavio.tdd.profile.data.repository.PlaybackSettingsRepository
import javax.inject.Inject

/** 专注设置保存用例 */
class UpdateStudySettingUseCase @Inject constructor(
    private val repository: PlaybackSettingsRepository
) {
    suspend operator fun invoke(request: StudySettingRequest): ApiResponse<Any> {
        return repository.updateStudySetting(request)
    }
}
