/*
 * Fetches physical-object items from the profile service and maps each record that has a positive
 * id into a ProductItem, skipping and logging the rest. An unsuccessful response throws instead of
 * returning a partial list. A debug log reports how many items were kept, with up to three sample
 * links.
 */
package com.dortavio.tdd.app.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.model.ProductItem
import com.dortavio.tdd.network.service.ProfileService
import javax.inject.Inject

/**
 * 个人页实物商品仓库，负责从 Profile 接口获取实物商品并映射为商城商品模型。
 */
class ProfileMallRepository @Inject constructor(
    private val profileService: ProfileService
) : ProfileMallDataRepository {

    /**
     * 按 PHYSICAL_OBJECT 类型获取实物商品，并映射为 ProductItem。
     */
    override suspend fun getItemList(): List<ProductItem> {
        val response = profileService.getItemList(type = "PHYSICAL_OBJECT")
        if (!response.success) {
            // A null or empty server message falls back to the fixed text; the exception
            // propagates to the caller.
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载失败" })
        }

        val list = response.data.mapNotNull { item ->
            // productId 与后端 id 对应，id 缺失或无效时跳过该项
            val productId = item.id?.takeIf { it > 0 } ?: run {
                TddLogger.w(
                    TAG,
                    "skip record because id is invalid: id=${item.id}, name=${item.name}"
                )
                return@mapNotNull null
            }
            // Only originalPrice gets a "¥" prefix, so originalPrice 99 becomes "¥99" while price
            // stays plain; a null or non-positive cover size becomes 0.
            ProductItem(
                id = productId,
                imageUrl = item.cover,
                title = item.name,
                price = item.price.toString(),
                originalPrice = "¥${item.originalPrice}",
                coverWidth = item.coverWidth?.takeIf { it > 0 } ?: 0,
                coverHeight = item.coverHeight?.takeIf { it > 0 } ?: 0,
                productLink = item.productLink
            )
        }
        val count = list.size
        // take(3) also works on shorter lists, so an empty result logs an empty link list.
        val firstLinks = list.take(3).map { it.productLink }
        TddLogger.d(TAG, "getItemList count=$count sampleLinks=$firstLinks")
        return list
    }

    companion object {
        private const val TAG = "ProfileMallRepository"
    }

}
