/*
 * Injectable use case that fetches one page of watch records from the study record repository and
 * offers either the whole page result or only its list.
 */
package com.dortavio.tdd.growth.presentation.usecase

import com.dortavio.tdd.growth.data.repository.StudyRecordRepository
import com.dortavio.tdd.growth.data.repository.WatchRecordPageResult
import com.dortavio.tdd.model.kids.WatchRecordByDate
import javax.inject.Inject

/**
 * 加载观看记录列表
 */
class LoadWatchRecordUseCase @Inject constructor(
    private val repository: StudyRecordRepository
) {
    /**
     * Returns only the result's `list`; call loadPage instead to keep the rest of the page result.
     */
    suspend operator fun invoke(pageNum: Int, pageSize: Int): List<WatchRecordByDate> {
        return repository.getWatchRecordPage(pageNum, pageSize).list
    }

    suspend fun loadPage(pageNum: Int, pageSize: Int): WatchRecordPageResult {
        return repository.getWatchRecordPage(pageNum, pageSize)
    }
}
