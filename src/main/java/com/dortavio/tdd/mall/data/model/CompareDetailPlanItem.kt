package com.dortavio.tdd.mall.data.model

import com.dortavio.tdd.network.service.CoinPackage

/**
 * 对比详情中的一个购买方案（UI 用，字段已由仓库把 null 换成默认值）
 */
data class CompareDetailPlanItem(
    val id: Int,
    val name: String,
    val cover: String?,
    val description: String,
    val price: Int,
    val originalPrice: Int,
    val type: String,
    val materialCount: Int,
    val purchased: Boolean,
    val product: String,
    val useCoupon: Boolean,
    val userCouponId: Int?,
    val couponId: Int?,
    val couponName: String?,
    val discountAmount: Int?,
    val priceAfterDiscount: Int,
    val rightsValidity: String,
    val detailUrl: String,
    val coinBalance: Int?,
    val coinPackageList: List<CoinPackage>?,
    val contentList: List<CompareDetailContentItem>,
    val albumCount: Int,
    val knowledgePointCount: Int,
    val expiredType: String?,
    val expiredDays: Int?,
    val unlockDescription: String,
    val featureImage: String?,
    val couponType: String?,
    val couponDesc: String?,
    val unitPrice: Double,
)
