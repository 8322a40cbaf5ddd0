package com.dortavio.tdd.mall.data.model

/**
 * 课程项目数据模型
 */
data class CourseItem(
    val id: Int,
    val imageUrl: String, // 图片URL
    val title: String,
    val description: String,
    val price: String,
    val originalPrice: String,
    val purchased: Boolean = false, // 是否已购买
    val useCoupon: Boolean = false,
    val priceAfterDiscount: String = "",
    val status: String = "", // "", "试读", "已购"
    val topPosition: Boolean = false,
    val coverWidth: Int = 0,
    val coverHeight: Int = 0,
    val product: String = "",
    val detailType: String? = null, // "timed" | "interactive" | "ai" | null
)
