/*
 * Toasts the cancel-order error message, or fixed fallback text when it is null.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.ToastUtils

internal object CancelOrderErrorMessageHandler : (String?) -> Unit {
    override fun invoke(message: String?) {
        ToastUtils.show(message ?: "取消订单失败")
    }
}
