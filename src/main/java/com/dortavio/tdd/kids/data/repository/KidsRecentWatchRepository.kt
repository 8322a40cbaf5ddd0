/*
 * Loads one page of the recent-watch list from KidsService, logs the request and the response
 * status, and returns the page data only when the response reports success.
 */
package com.dortavio.tdd.kids.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.kids.FavoritePageData
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject

class KidsRecentWatchRepository @Inject constructor(
    private val kidsService: KidsService
) {
    companion object {
        private const val TAG = "KidsRecentWatchRepo"
    }

    suspend fun getRecentWatchList(pageNum: Int, pageSize: Int): FavoritePageData {
        TddLogger.d(TAG, "getRecentWatchList request: pageNum=$pageNum, pageSize=$pageSize")
        val response = kidsService.getRecentWatchList(pageNum, pageSize)
        TddLogger.d(
            TAG,
            "getRecentWatchList response: success=${response.success}, code=${response.code}, message=${response.message}"
        )
        // A failed response raises IllegalStateException with the server message, or a fixed
        // default when that message is null or empty, so callers see errors as exceptions.
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载最近观看失败" })
        }
        return response.data
    }
}
