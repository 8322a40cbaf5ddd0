/*
 * Fetches one page of favorites from KidsService by page number and size, logs both ends of the
 * call, and returns the page data only when the response reports success.
 */
package com.dortavio.tdd.kids.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.kids.FavoritePageData
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject

class KidsFavoriteRepository @Inject constructor(
    private val kidsService: KidsService
) {
    /**
     * pageNum and pageSize are forwarded as given, with no range check here.
     */
    suspend fun getFavoriteList(pageNum: Int, pageSize: Int): FavoritePageData {
        TddLogger.d(TAG, "getFavoriteList request: pageNum=$pageNum, pageSize=$pageSize")
        val response = kidsService.getFavoriteList(pageNum, pageSize)
        TddLogger.d(
            TAG,
            "getFavoriteList response: success=${response.success}, code=${response.code}, message=${response.message}"
        )
        if (!response.success) {
            // Callers see a failure as IllegalStateException; a null or empty message falls back
            // to a fixed text.
            throw IllegalStateException((response.message ?: "").ifEmpty { "\u52a0\u8f7d\u6211\u7684\u559c\u6b22\u5931\u8d25" })
        }
        return response.data
    }

    companion object {
        private const val TAG = "KidsFavoriteRepo"
    }
}
