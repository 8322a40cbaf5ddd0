package com.dortavio.tdd.mall.data.model

// 优惠券状态枚举
enum class CouponStatus {
    /**
     * CouponModel uses UNUSED as its default status when none is given.
     */
    UNUSED,      // 未使用（立即使用）
    NOT_YET_VALID, // 未到使用期
    EXPIRED,     // 已到期（已过期）
    USED         // 已使用
}
