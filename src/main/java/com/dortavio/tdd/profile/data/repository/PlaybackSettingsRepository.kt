/*
 * Wraps the kids network service so study settings can be read and updated through one injectable
 * class. Each call passes straight through, with no caching or mapping.
 */
package com.dortavio.tdd.profile.data.repository

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.StudySettingData
import com.dortavio.tdd.model.kids.StudySettingRequest
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject

/**
 * 播放设定仓库
 */
class PlaybackSettingsRepository @Inject constructor(
    private val kidsService: KidsService
) {

    /**
     * 获取学习设置
     */
    suspend fun getStudySetting(): ApiResponse<StudySettingData> {
        // The response is returned as is, so any error handling is left to the caller.
        return kidsService.getStudySetting()
    }

    /**
     * 更新学习设置
     */
    suspend fun updateStudySetting(request: StudySettingRequest): ApiResponse<Any> {
        // The body type is Any, so callers can rely only on the ApiResponse wrapper itself.
        return kidsService.updateStudySetting(request)
    }
}
