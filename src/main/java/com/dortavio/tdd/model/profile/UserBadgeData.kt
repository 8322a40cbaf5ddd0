package com.dortavio.tdd.model.profile

/**
 * Badge state per entry: Boolean flags light an icon, Int fields carry counts.
 */
data class UserBadgeData(
    val mineBadge: Boolean,  // 是否点亮“我的”图标
    val purchasedBadge: Boolean,  // 是否点亮“章节购买记录”图标
    val orderBadge: Int, // “订单列表”未完成订单数量
    val refundOrderBadge: Boolean, // “售后/退款”
    val couponBadge: Int, //  “优惠券”
    val feedbackBadge: Boolean //  “我的反馈”
)
