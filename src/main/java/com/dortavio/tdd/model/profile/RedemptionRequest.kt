package com.dortavio.tdd.model.profile

/**
 * 提交兑换码兑换请求
 */
data class RedemptionRequest(
    val redemptionCode: String,
)
