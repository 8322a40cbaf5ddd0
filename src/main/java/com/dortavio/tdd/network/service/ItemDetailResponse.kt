package com.dortavio.tdd.network.service

/**
 * 单项目详情响应
 */
data class ItemDetailResponse(
  val id: Int,
  val name: String,
  val cover: String,
  val description: String,
  val price: Int,
  val originalPrice: Int,
  val purchased: Boolean,
  val product: String = "",
  val useCoupon: Boolean,
  val userCouponId: Int? = null,
  val couponId: Int? = null,
  val couponName: String? = null,
  val discountAmount: Int? = null,
  val priceAfterDiscount: Int? = null,
  val rightsValidity: String? = null,
  val detailUrl: String? = null,
  val coinBalance: Int? = null,
  val coinPackageList: List<CoinPackage>? = null,
  val type: String? = null,
  val typeDesc: String? = null,
  val expiredType: String? = null,
  val expiredDays: Int? = null,
  val couponType: String? = null,
  val couponDesc: String? = null
)
