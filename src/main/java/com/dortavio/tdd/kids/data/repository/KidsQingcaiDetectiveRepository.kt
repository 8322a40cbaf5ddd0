/*
 * Fetches content-list materials for a product and content type from KidsService, flattens them
 * into one sorted season list, and turns an unsuccessful response into an IllegalStateException
 * that carries the server message or a fixed default text.
 */
package com.dortavio.tdd.kids.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.kids.KidsContentMaterial
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject

class KidsQingcaiDetectiveRepository @Inject constructor(
    private val kidsService: KidsService
) {
    companion object {
        private const val TAG = "KidsQingcaiDetectiveRepo"
    }

    suspend fun getContentListTypeMaterial(
        product: String,
        contentType: String
    ): List<KidsContentMaterial> {
        TddLogger.d(
            TAG,
            "getContentListTypeMaterial request: product=$product, contentType=$contentType"
        )
        val response = kidsService.getContentListTypeMaterial(
            product,
            contentType
        )
        // Normalization runs before the success check because the log line below reports both the
        // raw size and the normalized size.
        val normalizedData = normalizeQingcaiSeasons(response.data)
        TddLogger.d(
            TAG,
            "getContentListTypeMaterial response: success=${response.success}, code=${response.code}, message=${response.message}, rawSize=${response.data.size}, normalizedSize=${normalizedData.size}"
        )
        if (!response.success) {
            throw IllegalStateException(
                response.message.orEmpty().ifEmpty { "加载青菜侦探社失败" }
            )
        }
        return normalizedData
    }

    // Prefers the child seasons that have an id; falls back to the top-level list. Sorted by sort, then id.
    private fun normalizeQingcaiSeasons(materials: List<KidsContentMaterial>): List<KidsContentMaterial> {
        if (materials.isEmpty()) {
            return emptyList()
        }
        // Children without an id are dropped here, but when no child is left the top-level list is
        // used as is, null ids included.
        val childSeasons = materials.flatMap { it.childContentList.orEmpty() }
            .filter { it.id != null }
        // A missing sort or id counts as Int.MAX_VALUE, so those entries go last: sorts 2, null, 1
        // come out as 1, 2, null, and entries with equal sort are ordered by id.
        return (childSeasons.takeIf { it.isNotEmpty() } ?: materials)
            .sortedWith(compareBy<KidsContentMaterial>({ it.sort ?: Int.MAX_VALUE }, { it.id ?: Int.MAX_VALUE }))
    }
}
