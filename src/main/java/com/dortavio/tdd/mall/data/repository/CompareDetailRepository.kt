package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.mall.data.api.CompareDetailApiService
import com.dortavio.tdd.mall.data.api.CompareDetailContentResponse
import com.dortavio.tdd.mall.data.api.CompareDetailResponse
import com.dortavio.tdd.mall.data.model.CompareDetailContentItem
import com.dortavio.tdd.mall.data.model.CompareDetailPlanItem

import javax.inject.Inject

/**
 * 对比详情：拉取云端数据并映射为 UI 用的 [CompareDetailPlanItem]（null → 默认值）。
 */
class CompareDetailRepository @Inject constructor(
    private val compareDetailApiService: CompareDetailApiService,
) {

    suspend fun loadCompareDetail(
        contentId: Int,
        compareItemId: Int? = null,
    ): List<CompareDetailPlanItem> {
        // A null, zero or negative item id falls back to the content-id endpoint, so compareItemId
        // 0 calls getCompareDetail(contentId).
        val response = if (compareItemId == null || compareItemId <= 0) {
            compareDetailApiService.getCompareDetail(contentId)
        } else {
            compareDetailApiService.getCompareDetailByItemId(compareItemId)
        }
        if (!response.success) {
            // Uses the server message when it is non-empty and a fixed fallback text otherwise,
            // then throws to the caller.
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载失败" })
        }
        // A null data list yields an empty list.
        return response.data.orEmpty().map { it.toDomain() }
    }

    /**
     * originalPrice and priceAfterDiscount fall back to price and then to 0, so price 990 with no
     * originalPrice gives originalPrice 990. Flags are true only when explicitly true.
     */
    private fun CompareDetailResponse.toDomain(): CompareDetailPlanItem =
        CompareDetailPlanItem(
            id = id ?: 0,
            name = name.orEmpty(),
            cover = cover,
            description = description.orEmpty(),
            price = price ?: 0,
            originalPrice = originalPrice ?: price ?: 0,
            type = type.orEmpty(),
            materialCount = materialCount ?: 0,
            purchased = purchased == true,
            product = product.orEmpty(),
            useCoupon = useCoupon == true,
            userCouponId = userCouponId,
            couponId = couponId,
            couponName = couponName,
            discountAmount = discountAmount,
            priceAfterDiscount = priceAfterDiscount ?: price ?: 0,
            rightsValidity = rightsValidity.orEmpty(),
            detailUrl = detailUrl.orEmpty(),
            coinBalance = coinBalance,
            coinPackageList = coinPackageList,
            contentList = contentList.orEmpty().map { it.toDomain() },
            albumCount = albumCount ?: 0,
            knowledgePointCount = knowledgePointCount ?: 0,
            expiredType = expiredType,
            expiredDays = expiredDays,
            unlockDescription = unlockDescription.orEmpty(),
            featureImage = featureImage,
            couponType = couponType,
            couponDesc = couponDesc,
            unitPrice = unitPrice ?: 0.0,
        )

    /**
     * Maps a nested content entry, turning a missing name into an empty string.
     */
    private fun CompareDetailContentResponse.toDomain(): CompareDetailContentItem =
        CompareDetailContentItem(
            name = name.orEmpty(),
            cover = cover,
        )
}
