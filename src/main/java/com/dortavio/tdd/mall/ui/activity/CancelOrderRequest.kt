/*
 * Logs the order id, then sends the cancel request through the activity's profileService and
 * returns its response unchanged; it must run in a coroutine.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.common.ApiResponse

internal suspend fun OrderPendingPaymentActivity.cancelOrderRequest(orderIdLong: Long): ApiResponse<Boolean> {
    TddLogger.d("OrderPendingPaymentAct", "cancelOrder 请求参数: orderId=$orderIdLong")
    return profileService.cancelOrder(orderIdLong)
}
