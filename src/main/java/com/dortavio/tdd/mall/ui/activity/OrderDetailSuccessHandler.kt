/*
 * Binds a loaded order detail to the activity with the requested order id; a null detail is
 * ignored.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.network.service.OrderDetailResponse

internal class OrderDetailSuccessHandler(
    private val activity: OrderCompletedActivity,
    private val orderId: String
) : (OrderDetailResponse?) -> Unit {

    override fun invoke(detail: OrderDetailResponse?) {
        if (detail == null) return
        activity.bindOrderDetail(detail, orderId)
    }
}
