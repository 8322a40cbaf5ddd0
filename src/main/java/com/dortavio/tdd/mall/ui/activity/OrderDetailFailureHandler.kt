/*
 * Toasts the exception message when loading order detail fails, or a fixed text otherwise.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.ToastUtils

internal object OrderDetailFailureHandler : (Exception) -> Unit {

    override fun invoke(throwable: Exception) {
        ToastUtils.show(throwable.message ?: "订单详情加载失败")
    }
}
