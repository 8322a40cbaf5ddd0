package com.dortavio.tdd.network.service

/**
 * 子项数据模型
 */
data class ItemResponse(
    val id: Int? = null,
    val name: String,
    val cover: String,
    val description: String,
    val price: Int,
    val originalPrice: Int,
    val purchased: Boolean,
    val product: String? = null,
    val productLink: String? = null,
    val useCoupon: Boolean,
    val priceAfterDiscount: Int? = null,
    val topPosition: Boolean = false,
    val coverWidth: Int? = null,
    val coverHeight: Int? = null,
    val detailType: String? = null
)
