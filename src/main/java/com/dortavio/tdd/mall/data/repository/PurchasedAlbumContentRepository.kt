/*
 * Loads purchased album content from ProfileService, either by item id or by material content id,
 * and turns it into a PurchasedAlbumContentPage. Both loaders share one builder that throws on an
 * unsuccessful response and maps each raw item to a model, replacing nulls with defaults.
 */
package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentItem
import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentPage
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.network.service.UserItemSuborderContentData
import com.dortavio.tdd.network.service.UserItemSuborderContentItemResponse
import javax.inject.Inject

class PurchasedAlbumContentRepository @Inject constructor(
    private val profileService: ProfileService
) {
    suspend fun loadSuborderContent(itemId: Int): PurchasedAlbumContentPage {
        val resp = profileService.getUserItemSuborderContent(itemId)
        return buildPage(resp)
    }

    suspend fun loadMaterialContent(contentId: Int): PurchasedAlbumContentPage {
        val resp = profileService.getUserMaterialContent(contentId)
        return buildPage(resp)
    }

    private fun buildPage(resp: ApiResponse<UserItemSuborderContentData>): PurchasedAlbumContentPage {
        if (!resp.success) {
            // An absent or empty server message falls back to a fixed text, so the exception
            // message is never empty.
            throw IllegalStateException(resp.message.orEmpty().ifEmpty { "加载失败" })
        }
        val data: UserItemSuborderContentData? = resp.data
        // Null data on a successful response gives an empty topic and an empty list, not an error.
        val topic = data?.topic.orEmpty()
        val items = (data?.contentList.orEmpty()).map { it.toModel() }
        return PurchasedAlbumContentPage(topic = topic, contentList = items)
    }

    private fun UserItemSuborderContentItemResponse.toModel(): PurchasedAlbumContentItem {
        // Missing ids become 0 and watch progress is clamped to 0..100, so 120 becomes 100, -5
        // becomes 0 and null becomes 0.
        return PurchasedAlbumContentItem(
            id = id ?: 0,
            cover = cover.orEmpty(),
            name = name.orEmpty(),
            subTitle = subTitle.orEmpty(),
            contentType = contentType.orEmpty(),
            path = path.orEmpty(),
            watchProgress = (watchProgress ?: 0).coerceIn(0, 100),
            mediaId = mediaId.orEmpty(),
            parentId = parentId ?: 0
        )
    }
}
