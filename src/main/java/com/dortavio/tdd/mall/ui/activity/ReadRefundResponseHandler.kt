/*
 * Logs the read-refund result, a warning with code and message on failure or a debug line on
 * success, and does nothing else.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.common.ApiResponse

internal object ReadRefundResponseHandler : (ApiResponse<Any>) -> Unit {

    override fun invoke(response: ApiResponse<Any>) {
        if (!response.success) {
            TddLogger.w(
                "OrderCompletedActivity",
                "readRefund failed: code=${response.code}, message=${response.message}"
            )
        } else {
            TddLogger.d("OrderCompletedActivity", "readRefund success")
        }
    }
}
