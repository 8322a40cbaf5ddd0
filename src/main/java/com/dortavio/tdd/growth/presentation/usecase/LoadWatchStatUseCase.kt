/*
 * Injectable use case that suspends on the study record repository's getWatchStat and returns the
 * statistics unchanged, with no caching or error mapping.
 */
package com.dortavio.tdd.growth.presentation.usecase

import com.dortavio.tdd.growth.data.repository.StudyRecordRepository
import com.dortavio.tdd.model.kids.WatchStatData
import javax.inject.Inject

/**
 * 加载观看记录统计数据
 */
class LoadWatchStatUseCase @Inject constructor(
    private val repository: StudyRecordRepository
) {
    suspend operator fun invoke(): WatchStatData {
        return repository.getWatchStat()
    }
}
