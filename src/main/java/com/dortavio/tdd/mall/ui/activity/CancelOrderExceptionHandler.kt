/*
 * Toasts a cancellation exception's message, or fallback text when the message is null.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.ToastUtils

internal object CancelOrderExceptionHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        ToastUtils.show(e.message ?: "取消订单失败")
    }
}
