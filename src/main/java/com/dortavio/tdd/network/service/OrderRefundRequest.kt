/*
 * Request body passed to ProfileService.submitOrderRefund when asking for a refund.
 */
package com.dortavio.tdd.network.service

data class OrderRefundRequest(
    val orderId: Long,
    val refundReason: String,
    val refundImages: List<String>
)
