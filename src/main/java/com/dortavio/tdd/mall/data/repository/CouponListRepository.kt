/*
 * Fetches one page of the user's coupons from the profile service and turns each raw record into a
 * display-ready CouponModel. getCouponPage throws when the response reports failure. It drops
 * records that are null or lack an id, and wraps the rest with paging info in a CouponPageResult;
 * getCouponList returns only that list.
 */
package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.mall.data.model.CouponModel
import com.dortavio.tdd.mall.data.model.CouponStatus
import com.dortavio.tdd.mall.util.MoneyFormatUtils
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.network.service.UserCouponResponse
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class CouponListRepository @Inject constructor(
    private val profileService: ProfileService
) {
    /**
     * Reads the full validTo text into epoch millis for expireTimeMillis; any text not matching
     * this pattern ends up as 0 through the runCatching below.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    suspend fun getCouponList(status: String, pageNum: Int, pageSize: Int): List<CouponModel> {
        return getCouponPage(status, pageNum, pageSize).list
    }

    suspend fun getCouponPage(status: String, pageNum: Int, pageSize: Int): CouponPageResult {
        val response = profileService.getUserCouponList(status, pageNum, pageSize)
        if (!response.success) {
            // A null or empty server message is replaced by fixed fallback text, so the exception
            // message is never blank.
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载失败" })
        }
        val pageData = response.data
        val records = pageData.records.orEmpty()
        val list = records.mapNotNull { it?.toCouponModelOrNull() }
        return CouponPageResult(
            list = list,
            current = pageData.current ?: pageNum,
            pages = pageData.pages ?: 0
        )
    }

    private fun UserCouponResponse.toCouponModelOrNull(): CouponModel? {
        // A record with no id cannot be identified and is dropped; every other missing field
        // defaults to empty text or 0.
        val apiId = id ?: return null
        val apiName = name.orEmpty()
        val apiDesc = description.orEmpty()
        val apiStatus = status.orEmpty()
        val apiDiscountType = discountType.orEmpty()
        val apiDiscountValue = discountValue ?: 0
        val validFromRaw = validFrom.orEmpty()
        val validToRaw = validTo.orEmpty()
        val scopeVal = courseScope ?: 0

        // Anything other than the three known values, including an empty or missing status, is
        // shown as EXPIRED.
        val couponStatus = when (apiStatus) {
            "UNUSED" -> CouponStatus.UNUSED
            "USED" -> CouponStatus.USED
            "NOT_YET_VALID" -> CouponStatus.NOT_YET_VALID
            else -> CouponStatus.EXPIRED
        }

        // A courseScope of 0, or a missing one, means usable store-wide; any other number limits
        // use to specific goods.
        val scope = if (scopeVal == 0) "全场通用" else "指定商品可用"
        // A parse error or a null result both give 0L.
        val expTimestamp = runCatching { dateFormat.parse(validToRaw)?.time ?: 0L }.getOrDefault(0L)
        val displayValue = MoneyFormatUtils.toPlainAmount(apiDiscountValue)
        // take(10) keeps the yyyy-MM-dd part of each timestamp; if both values are missing the
        // range is just "-".
        val timeRange = "${validFromRaw.take(10)}-${validToRaw.take(10)}"

        return CouponModel(
            id = apiId.toString(),
            title = apiName,
            discount = displayValue,
            condition = scope,
            validPeriod = timeRange,
            expireTimeMillis = expTimestamp,
            status = couponStatus,
            description = apiDesc,
            discountType = apiDiscountType,
            itemId = itemId
        )
    }
}
