/*
 * Loads one page of items of type VIRTUAL_OBJECT, optionally filtered by keyword, and maps them to
 * CourseItem for the knowledge mall. A failed response throws with the server message or fixed
 * fallback text. Records are mapped one at a time, so a record whose mapping throws is logged with
 * its id and skipped instead of failing the whole page. Records without a positive id are also
 * skipped, with a warning.
 */
package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.model.CourseItem
import com.dortavio.tdd.network.service.ItemResponse
import com.dortavio.tdd.network.service.ProfileService
import javax.inject.Inject

class KnowledgeMallRepository @Inject constructor(
    private val profileService: ProfileService
) {
    companion object {
        private const val TAG = "KnowledgeMallRepository"
    }

    suspend fun getItemList(pageNum: Int, pageSize: Int, keyword: String? = null): List<CourseItem> {
        val response = profileService.getItemPage(
            type = "VIRTUAL_OBJECT",
            pageNum = pageNum,
            pageSize = pageSize,
            keyword = keyword
        )
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载失败" })
        }
        val records = response.data.records.orEmpty()
        // Null from the mapper and an exception both remove the record; only the exception path is
        // logged here.
        return records.mapNotNull { item ->
            runCatching { item.toCourseItemOrNull() }
                .onFailure { throwable ->
                    TddLogger.e(
                        TAG,
                        "[KnowledgeMall] skip invalid record, id=${item.id}, message=${throwable.message}",
                        throwable
                    )
                }
                .getOrNull()
        }
    }

    private fun ItemResponse.toCourseItemOrNull(): CourseItem? {
        // Null, zero and negative ids are all rejected.
        val validId = id?.takeIf { it > 0 }
        if (validId == null) {
            TddLogger.w(
                TAG,
                "[KnowledgeMall] skip record because id is invalid: id=$id, name=$name"
            )
            return null
        }

        // purchased wins over useCoupon; if both are false the label is empty.
        val label = when {
            purchased -> "已购"
            useCoupon -> "券后"
            else -> ""
        }
        // Missing or non-positive cover sizes become 0, so a width of -5 is stored as 0.
        val validCoverWidth = coverWidth?.takeIf { it > 0 } ?: 0
        val validCoverHeight = coverHeight?.takeIf { it > 0 } ?: 0
        // A missing priceAfterDiscount becomes an empty string, and a missing product becomes an
        // empty string too.
        return CourseItem(
            id = validId,
            imageUrl = cover,
            title = name,
            description = description,
            price = price.toString(),
            originalPrice = originalPrice.toString(),
            purchased = purchased,
            useCoupon = useCoupon,
            priceAfterDiscount = priceAfterDiscount?.toString() ?: "",
            status = label,
            topPosition = topPosition,
            coverWidth = validCoverWidth,
            coverHeight = validCoverHeight,
            product = product.orEmpty(),
            detailType = detailType
        )
    }
}
