/*
 * Loads the user's purchased items page by page, and the customer QR code, from ProfileService.
 * getUserItemPage checks success, maps each raw record to a PurchasedCourseModel and wraps the
 * list with paging info, while getUserItemList returns only that list. Records without a positive
 * id get a hash-based id built from their fields and position, so the same record at the same page
 * and index gets the same id on each load.
 */
package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.model.PurchasedCourseModel
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.network.service.QrCodeData
import com.dortavio.tdd.network.service.UserItemPageData
import com.dortavio.tdd.network.service.UserItemResponse
import javax.inject.Inject

/**
 * 已购课程仓库。
 */
class PurchasedCoursesRepository @Inject constructor(
    private val profileService: ProfileService
) {
    suspend fun getUserItemList(pageNum: Int, pageSize: Int): List<PurchasedCourseModel> {
        // The paging info from the response is dropped here.
        return getUserItemPage(pageNum = pageNum, pageSize = pageSize).list
    }

    suspend fun getCustomerQrCode(): String {
        val resp = profileService.getQrCode("CUSTOMER_QRCODE")
        if (!resp.success) {
            throw IllegalStateException(resp.message.orEmpty().ifEmpty { "加载失败" })
        }
        val data = resp.data as QrCodeData
        return data.qrcode
    }

    suspend fun getUserItemPage(pageNum: Int, pageSize: Int): PurchasedCoursesPageResult {
        val resp = profileService.getUserItemList(pageNum, pageSize)
        if (!resp.success) {
            throw IllegalStateException(resp.message.orEmpty().ifEmpty { "加载失败" })
        }
        val data = resp.data as UserItemPageData
        val records = data.records.orEmpty()
        // mapIndexedNotNull keeps each record's original index for fallback ids and drops null
        // records, so the result can be shorter than the page.
        val mapped = records.mapIndexedNotNull { index, item ->
            // 跳过 null 元素并记录日志。
            if (item == null) {
                TddLogger.w(TAG, "skip null record pageNum=$pageNum index=$index")
                return@mapIndexedNotNull null
            }
            // An id of 0, a negative id or a null id all count as missing.
            val id = item.id?.takeIf { it > 0 }?.toString() ?: buildFallbackStableId(
                pageNum = pageNum,
                index = index,
                seed = item
            )
            PurchasedCourseModel(
                id,
                item.name.orEmpty().ifBlank { "课程信息暂缺" },
                item.description.orEmpty(),
                item.cover.orEmpty(),
                item.type.orEmpty(),
                item.product.orEmpty(),
                item.contactCustomer == true,
                item.expiredTime.orEmpty()
            )
        }
        // If the server omits current, the requested page number is used, and a missing pages
        // value becomes 0.
        return PurchasedCoursesPageResult(
            list = mapped,
            current = data.current ?: pageNum,
            pages = data.pages ?: 0
        )
    }

    private fun buildFallbackStableId(pageNum: Int, index: Int, seed: UserItemResponse): String {
        // 优先使用稳定的业务字段生成回退 id，避免每次刷新都变化。
        val token = buildString {
            append(seed.name.orEmpty())
            append('|')
            append(seed.cover.orEmpty())
            append('|')
            append(seed.product.orEmpty())
            append('|')
            append(pageNum)
            append('|')
            append(index)
        }
        // String.hashCode depends only on the characters, so equal tokens give equal ids across
        // loads.
        val id = token.hashCode().toString()
        TddLogger.w(TAG, "use fallback id=$id pageNum=$pageNum index=$index name=${seed.name}")
        return id
    }

    companion object {
        private const val TAG = "PurchasedCoursesRepo"
    }
}
