/*
 * Fetches season lists for a product and content type from KidsService on the IO dispatcher, then
 * emits exactly one Result through the returned LiveData.
 */
package com.dortavio.tdd.kids.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.kids.KidsContentSeason
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class ContentLisTypeAlbumRepository @Inject constructor(
    private val kidsService: KidsService
) {
    fun getContentLisTypeAlbum(
        product: String,
        contentType: String
    ): LiveData<Result<List<KidsContentSeason>>> = liveData(Dispatchers.IO) {
        // Unsuccessful responses and thrown exceptions both become Result.failure, so observers
        // get errors as values; only thrown ones are logged.
        val result = try {
            val response = kidsService.getContentLisTypeAlbum(product, contentType)
            if (response.success) {
                Result.success(response.data)
            } else {
                // A null server message falls back to a fixed text.
                Result.failure(RuntimeException(response.message ?: "Unknown error"))
            }
        } catch (e: Exception) {
            TddLogger.e("ContentLisTypeAlbumRepo", "getContentLisTypeAlbum error: ${e.message}")
            Result.failure(e)
        }
        emit(result)
    }
}
