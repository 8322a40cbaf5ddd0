/*
 * Routes an order detail response: an ORDER_NOT_EXIST failure is stored in the two refs and goes
 * no further, so a later step can read them. Every other response goes through the activity's
 * handleApiResponse with the detail binder and the error toast.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.network.service.OrderDetailResponse

import kotlin.jvm.internal.Ref

internal class OrderDetailResponseHandler(
    private val shouldShowOrderNotExistError: Ref.BooleanRef,
    private val orderNotExistTip: Ref.ObjectRef<String?>,
    private val activity: OrderCompletedActivity,
    private val orderId: String
) : (ApiResponse<OrderDetailResponse>) -> Unit {

    override fun invoke(response: ApiResponse<OrderDetailResponse>) {
        // A missing order is only recorded here; the error view is shown once loading finishes.
        if (!response.success && response.code == "ORDER_NOT_EXIST") {
            shouldShowOrderNotExistError.element = true
            // A null message falls back to a fixed tip.
            orderNotExistTip.element = response.message ?: "订单不存在"
            return
        }

        // This covers every success and any failure with another code.
        activity.handleApiResponse(
            response = response,
            onSuccess = OrderDetailSuccessHandler(activity, orderId),
            onError = OrderDetailErrorToast
        )
    }
}
