package com.dortavio.tdd.network.service

import java.math.BigDecimal

/** 订单详情响应。 */
data class OrderDetailResponse(
    val orderId: Long? = null,
    val itemId: Int? = null,
    val orderStatus: String? = null,
    val purchased: Boolean? = null,
    val totalAmount: BigDecimal? = null,
    val discountAmount: BigDecimal? = null,
    val actualAmount: BigDecimal? = null,
    val payMode: String? = null,
    val gmtCreate: String? = null,
    val closeTime: String? = null,
    val payTime: String? = null,
    val itemList: List<OrderDetailItemResponse>? = null,
    val afterSales: Boolean? = null,
    val canAfterSales: Boolean? = null,
    val afterSalesValidDate: String? = null,
    val useCoupon: Boolean? = null,
    val couponName: String? = null,
    val couponValidTo: String? = null,
    val refundStatus: String? = null,
    val refundApplyTime: String? = null,
    val refundReason: String? = null,
    val refundImages: List<String>? = null,
    val refundAuditTime: String? = null,
    val reply: String? = null,
    val refundTime: String? = null,
)
