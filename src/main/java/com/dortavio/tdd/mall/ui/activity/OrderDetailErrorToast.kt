/*
 * Toasts an order detail error message, or a fixed text when null.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.ToastUtils

internal object OrderDetailErrorToast : (String?) -> Unit {

    override fun invoke(message: String?) {
        ToastUtils.show(message ?: "订单详情加载失败")
    }
}
