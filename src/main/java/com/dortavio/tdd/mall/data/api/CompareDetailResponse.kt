package com.dortavio.tdd.mall.data.api

import com.dortavio.tdd.network.service.CoinPackage

/**
 * 对比分析详情接口响应
 */
data class CompareDetailResponse(
    val id: Int? = null,
    val name: String? = null,
    val cover: String? = null,
    val description: String? = null,
    val price: Int? = null,
    val originalPrice: Int? = null,
    val type: String? = null,
    val materialCount: Int? = null,
    val purchased: Boolean? = null,
    val product: String? = null,
    val useCoupon: Boolean? = null,
    val userCouponId: Int? = null,
    val couponId: Int? = null,
    val couponName: String? = null,
    val discountAmount: Int? = null,
    val priceAfterDiscount: Int? = null,
    val rightsValidity: String? = null,
    val detailUrl: String? = null,
    val coinBalance: Int? = null,
    val coinPackageList: List<CoinPackage>? = null,
    val contentList: List<CompareDetailContentResponse>? = null,
    val albumCount: Int? = null,
    val knowledgePointCount: Int? = null,
    val expiredType: String? = null,
    val expiredDays: Int? = null,
    val unlockDescription: String? = null,
    val featureImage: String? = null,
    val couponType: String? = null,
    val couponDesc: String? = null,
    val unitPrice: Double? = null
)
