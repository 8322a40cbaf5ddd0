/*
 * Marks a non-exception detail-load failure in the shared refs so LoadOrderDetailRetryHandler can
 * later show this message or its fallback.
 */
package com.dortavio.tdd.mall.ui.activity

import kotlin.jvm.internal.Ref

internal class LoadOrderDetailPendingErrorHandler(
    private val shouldShowError: Ref.BooleanRef,
    private val pendingErrorTip: Ref.ObjectRef<String?>
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        shouldShowError.element = true
        pendingErrorTip.element = message ?: "订单详情加载失败"
    }
}
