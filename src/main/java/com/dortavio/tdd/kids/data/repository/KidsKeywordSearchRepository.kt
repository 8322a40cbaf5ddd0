/*
 * Runs a keyword search against the kids service and returns one Result through LiveData. Blank
 * input short-circuits to an empty success. A service-reported failure or a thrown exception
 * becomes a failed Result, so observers never receive an exception.
 */
package com.dortavio.tdd.kids.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.kids.KidsContentSearchItem
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.Dispatchers

class KidsKeywordSearchRepository @Inject constructor(
    private val kidsService: KidsService
) {
    /**
     * The liveData builder runs this block on the IO dispatcher while observed, and every path
     * emits exactly one value.
     */
    fun searchContent(keyword: String): LiveData<Result<List<KidsContentSearchItem>>> = liveData(Dispatchers.IO) {
        val normalizedKeyword = keyword.trim()
        // A whitespace-only keyword such as "  " trims to empty and succeeds with an empty list
        // without calling the service.
        if (normalizedKeyword.isEmpty()) {
            emit(Result.success(emptyList()))
            return@liveData
        }

        TddLogger.d(TAG, "searchContent request: keyword=$normalizedKeyword")
        val result = try {
            val response = kidsService.searchContent(normalizedKeyword)
            TddLogger.d(
                TAG,
                "searchContent response: keyword=$normalizedKeyword, success=${response.success}, " +
                    "code=${response.code}, message=${response.message}, size=${response.data.size}"
            )
            if (response.success) {
                Result.success(response.data ?: emptyList())
            } else {
                // Falls back to a default message when the service gives none.
                Result.failure(RuntimeException(response.message ?: "搜索失败"))
            }
        } catch (e: Exception) {
            TddLogger.e(TAG, "searchContent error: keyword=$normalizedKeyword, message=${e.message}", e)
            Result.failure(e)
        }
        emit(result)
    }

    companion object {
        private const val TAG = "KidsKeywordSearchRepo"
    }
}
