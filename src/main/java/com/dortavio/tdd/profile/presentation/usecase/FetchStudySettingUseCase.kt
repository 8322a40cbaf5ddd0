/*
 * Injectable wrapper that asks PlaybackSettingsRepository for the study settings.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.StudySettingData
import com.dortavio.tdd.profile.data.repository.PlaybackSettingsRepository

import javax.inject.Inject

class FetchStudySettingUseCase @Inject constructor(
    private val repository: PlaybackSettingsRepository
) {
    /**
     * It suspends on the repository call and returns its ApiResponse unmapped, leaving success or
     * error handling to the caller.
     */
    suspend operator fun invoke(): ApiResponse<StudySettingData> = repository.getStudySetting()
}
