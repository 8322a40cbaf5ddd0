/*
 * Loads watch statistics and paged watch records from KidsService. On failure, both calls throw
 * IllegalStateException with the server message, or the default text when that message is null or
 * empty. The paged call flattens the response into WatchRecordPageResult and fills missing fields
 * with defaults.
 */
package com.dortavio.tdd.growth.data.repository

import com.dortavio.tdd.model.kids.WatchRecordByDate
import com.dortavio.tdd.model.kids.WatchRecordPageData
import com.dortavio.tdd.model.kids.WatchStatData
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject

/**
 * 观看记录统计 Repository
 */
class StudyRecordRepository @Inject constructor(
    private val kidsService: KidsService
) {
    /** 获取观看统计数据 */
    suspend fun getWatchStat(): WatchStatData {
        val response = kidsService.getWatchStat()
        if (!response.success) throw IllegalStateException((response.message ?: "").ifEmpty { "加载失败" })
        return response.data
    }

    /** 分页获取观看记录 */
    suspend fun getWatchRecordPage(pageNum: Int, pageSize: Int): WatchRecordPageResult {
        val response = kidsService.getWatchRecord(pageNum, pageSize)
        if (!response.success) {
            throw IllegalStateException((response.message ?: "").ifEmpty { "加载失败" })
        }
        val page: WatchRecordPageData = response.data
        // Null records become an empty list, so callers never receive null.
        val list: List<WatchRecordByDate> = page.records ?: emptyList()
        // A missing current page falls back to the requested pageNum: requesting page 3 with no
        // current yields current 3.
        val current = page.current ?: pageNum
        // A missing total page count becomes 0.
        val pages = page.pages ?: 0
        return WatchRecordPageResult(list = list, current = current, pages = pages)
    }
}
