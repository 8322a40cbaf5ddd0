/*
 * Loads content lists from the kids service and turns both response shapes into a
 * MaterialListResult of videos plus an optional topic. One path fetches by parent id and passes
 * the payload through. The other fetches a fixed product and content type and maps each raw
 * material into a KidsContentVideo. Both paths log the request and response, and both throw
 * IllegalStateException on a service-reported failure, so callers must catch it.
 */
package com.dortavio.tdd.kids.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.kids.KidsContentVideo
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject

class KidsMaterialListRepository @Inject constructor(
    private val kidsService: KidsService
) {

    /**
     * A successful response with a null payload still returns, giving an empty list and a null
     * topic.
     */
    suspend fun getMaterialList(parentId: Int): MaterialListResult {
        TddLogger.d(TAG, "getMaterialList request: parentId=$parentId")
        val response = kidsService.getMaterialList(parentId)
        TddLogger.d(
            TAG,
            "getMaterialList response: success=${response.success}, code=${response.code}, " +
                "message=${response.message}, topic=${response.data?.topic}, " +
                "size=${response.data?.contentList?.size ?: 0}"
        )
        if (!response.success) {
            // orEmpty plus ifEmpty uses the default message when the service message is null or
            // empty.
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载单集列表失败" })
        }
        val payload = response.data
        return MaterialListResult(
            contentList = payload?.contentList.orEmpty(),
            topic = payload?.topic
        )
    }

    suspend fun getEarthAdventureMaterialList(): MaterialListResult {
        TddLogger.d(TAG, "getEarthAdventureMaterialList request: product=$PRODUCT_TYPE_EARTH_ADVENTURE, " +
            "contentType=$CONTENT_TYPE_MATERIAL")
        val response = kidsService.getContentListTypeMaterial(
            PRODUCT_TYPE_EARTH_ADVENTURE,
            CONTENT_TYPE_MATERIAL
        )
        TddLogger.d(
            TAG,
            "getEarthAdventureMaterialList response: success=${response.success}, " +
                "code=${response.code}, message=${response.message}, size=${response.data.size}"
        )
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载单集列表失败" })
        }

        // The positional null and 0 fill two constructor parameters that the material does not
        // supply.
        val contentList = response.data.map { material ->
            KidsContentVideo(
                id = material.id,
                name = material.name,
                cover = material.cover,
                null,
                badge = material.badge,
                0,
                mediaId = material.mediaId,
                itemId = material.itemId
            )
        }

        // This source carries no topic, so the topic is always null here.
        return MaterialListResult(contentList = contentList, topic = null)
    }

    data class MaterialListResult(
        val contentList: List<KidsContentVideo>,
        val topic: String?
    )

    companion object {
        private const val TAG = "KidsMaterialListRepo"
        private const val PRODUCT_TYPE_EARTH_ADVENTURE = "EARTH_ADVENTURE"
        private const val CONTENT_TYPE_MATERIAL = "MATERIAL"
    }
}
