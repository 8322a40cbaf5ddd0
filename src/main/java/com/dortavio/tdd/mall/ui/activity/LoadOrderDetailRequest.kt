/*
 * Logs the order id and fetches the order detail through the activity's profileService, returning
 * its response as is; it must run in a coroutine.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.network.service.OrderDetailResponse

internal suspend fun OrderPendingPaymentActivity.loadOrderDetailRequest(orderIdLong: Long): ApiResponse<OrderDetailResponse> {
    TddLogger.d("OrderPendingPaymentAct", "getOrderDetail 请求参数: orderId=$orderIdLong")
    return profileService.getOrderDetail(orderIdLong)
}
