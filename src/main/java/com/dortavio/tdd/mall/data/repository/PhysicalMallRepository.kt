/*
 * Loads pages of physical-object products from the profile service and turns each record with a
 * valid id into a ProductItem. getPhysicalItemList wraps getPhysicalItemPage and drops the paging
 * fields.
 */
package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.model.ProductItem
import com.dortavio.tdd.network.service.ProfileService
import javax.inject.Inject

class PhysicalMallRepository @Inject constructor(
    private val profileService: ProfileService,
) {
    companion object {
        private const val TAG = "PhysicalMallRepository"
    }

    suspend fun getPhysicalItemList(
        pageNum: Int,
        pageSize: Int,
        keyword: String? = null,
    ): List<ProductItem> {
        return getPhysicalItemPage(
            pageNum = pageNum,
            pageSize = pageSize,
            keyword = keyword,
        ).list
    }

    suspend fun getPhysicalItemPage(
        pageNum: Int,
        pageSize: Int,
        keyword: String? = null,
    ): PhysicalMallPageResult {
        // The item type is fixed, so only physical goods are requested, and keyword is passed
        // through even when null.
        val response = profileService.getItemPage(
            type = "PHYSICAL_OBJECT",
            pageNum = pageNum,
            pageSize = pageSize,
            keyword = keyword,
        )
        // An unsuccessful response throws with the server message, or a fixed fallback text when
        // that message is null or empty.
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载失败" })
        }

        val pageData = response.data
        val records = pageData.records.orEmpty()

        return PhysicalMallPageResult(
            list = records.mapNotNull { item ->
                val productId = item.id?.takeIf { it > 0 }
                if (productId == null) {
                    TddLogger.w(
                        TAG,
                        "[PhysicalMall] skip record because id is invalid: id=${item.id}, name=${item.name}",
                    )
                    return@mapNotNull null
                }
                ProductItem(
                    id = productId,
                    imageUrl = item.cover,
                    title = item.name,
                    price = item.price.toString(),
                    originalPrice = "¥${item.originalPrice}",
                    coverWidth = item.coverWidth?.takeIf { it > 0 } ?: 0,
                    coverHeight = item.coverHeight?.takeIf { it > 0 } ?: 0,
                    productLink = item.productLink,
                )
            },
            current = pageData.current ?: pageNum,
            pages = pageData.pages ?: 0,
        )
    }
}
