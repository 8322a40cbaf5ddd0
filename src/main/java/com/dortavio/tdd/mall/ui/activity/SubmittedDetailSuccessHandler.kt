/*
 * Passes fetched order detail to the activity together with the locally built description and
 * apply time, which it receives as fallbacks.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.network.service.OrderDetailResponse

class SubmittedDetailSuccessHandler(
    private val activity: OrderCompletedActivity,
    private val fallbackDescription: String,
    private val fallbackApplyTime: String
) : (OrderDetailResponse) -> Unit {

    override fun invoke(detail: OrderDetailResponse) {
        activity.applyRefundDetailFromServer(detail, fallbackDescription, fallbackApplyTime)
    }
}
