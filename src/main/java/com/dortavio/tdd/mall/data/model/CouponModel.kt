package com.dortavio.tdd.mall.data.model

/**
 * 课程优惠券模型
 */
data class CouponModel(
    val id: String,
    val title: String,              // 优惠券名称
    val discount: String,           // 折扣名称/金额
    val condition: String,          // 使用条件，如"购买限时秒杀课程时使用"
    val validPeriod: String,        // 有效期（文本）
    val expireTimeMillis: Long = 0, // 过期时间（毫秒时间戳）
    val status: CouponStatus = CouponStatus.UNUSED, // 优惠券状态
    val description: String = "",   // 优惠券描述
    val discountType: String = "", // "满减"、"满折"、"直减"等
    val itemId: Int? = null        // 关联的课程ID
)
