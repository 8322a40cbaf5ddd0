/*
 * Handles a cancel-order result: success toasts, asks the pending and cancelled order lists to
 * refresh and closes the activity, while failure only toasts.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.ui.event.OrderListRefreshCenter

internal class CancelOrderSuccessHandler(
    private val activity: OrderPendingPaymentActivity
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtils.show("订单已取消")
            OrderListRefreshCenter.notifyPendingAndCancelledShouldRefresh()
            activity.finish()
        } else {
            ToastUtils.show("取消订单失败")
        }
    }
}
