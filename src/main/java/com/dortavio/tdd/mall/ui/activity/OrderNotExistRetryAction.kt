/*
 * Shows the order-not-exist error view with the stored tip when the flag ref is set, and makes
 * that view retry the load.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.base.LoadingPolicy

import kotlin.jvm.internal.Ref

internal class OrderNotExistRetryAction(
    private val shouldShowOrderNotExistError: Ref.BooleanRef,
    private val activity: OrderCompletedActivity,
    private val orderNotExistTip: Ref.ObjectRef<String?>,
    private val orderId: String,
    private val effectiveLoadingPolicy: LoadingPolicy
) : () -> Unit {

    override fun invoke() {
        // Does nothing unless a missing order was recorded in the flag.
        if (!shouldShowOrderNotExistError.element) return
        // Falls back to a fixed tip when none was stored.
        val tip = orderNotExistTip.element ?: "订单不存在"
        // Tapping the error view reloads the order with the same loading policy.
        activity.showLoadErrorView(tip) {
            activity.loadOrderDetail(orderId, effectiveLoadingPolicy)
        }
    }
}
