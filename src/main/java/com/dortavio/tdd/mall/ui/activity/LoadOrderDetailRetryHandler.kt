/*
 * When invoked and an error handler has set the shared flag, shows the error view with the stored
 * tip, whose retry action reloads the same order id.
 */
package com.dortavio.tdd.mall.ui.activity

import kotlin.jvm.internal.Ref

internal class LoadOrderDetailRetryHandler(
    private val shouldShowError: Ref.BooleanRef,
    private val activity: OrderPendingPaymentActivity,
    private val pendingErrorTip: Ref.ObjectRef<String?>,
    private val orderId: String
) : () -> Unit {
    override fun invoke() {
        if (shouldShowError.element) {
            val tip = pendingErrorTip.element ?: "订单详情加载失败"
            activity.showLoadErrorView(tip) { activity.loadOrderDetail(orderId) }
        }
    }
}
