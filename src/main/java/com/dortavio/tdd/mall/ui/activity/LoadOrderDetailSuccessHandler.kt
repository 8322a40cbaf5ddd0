/*
 * For a loaded order detail, calls loadFinished first, then binds the response and order id into
 * the activity.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.network.service.OrderDetailResponse

internal class LoadOrderDetailSuccessHandler(
    private val activity: OrderPendingPaymentActivity,
    private val orderId: String
) : (OrderDetailResponse) -> Unit {
    override fun invoke(data: OrderDetailResponse) {
        activity.loadFinished()
        activity.bindOrderDetail(data, orderId)
    }
}
