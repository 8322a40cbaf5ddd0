package com.dortavio.tdd.model.profile

/**
 * 兑换码兑换结果数据
 */
data class RedemptionExchangeData(
    val type: String? = null,
    val items: List<RedemptionExchangeItem>? = null
)
