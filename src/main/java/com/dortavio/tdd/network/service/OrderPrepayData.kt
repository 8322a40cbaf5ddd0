package com.dortavio.tdd.network.service

/** 订单预支付数据。 */
data class OrderPrepayData(
    val prepay: OrderPrepayInfo? = null,
    val bizOrderId: String? = null,
    val orderStatus: String? = null,
)
