/*
 * A function object that takes an optional error message; the pay channel given at construction
 * chooses the fallback text.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.R

/**
 * 说明：支付请求结果回调，结束支付中状态并提示错误信息；未给出信息时按支付渠道提示预支付请求失败。
 */
internal class PendingPaymentPayResultCallback(
    private val activity: OrderPendingPaymentActivity,
    private val payChannel: OrderPendingPaymentActivity.PayChannel
) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        // Leaves the paying state first, before any message is shown.
        activity.setPayingState(false)
        // Only a null message falls back to the channel's prepay-failure string; any non-null
        // message is shown unchanged.
        val message = errorMessage ?: when (payChannel) {
            OrderPendingPaymentActivity.PayChannel.ALIPAY -> activity.getString(R.string.alipay_prepay_request_failed)
            OrderPendingPaymentActivity.PayChannel.WECHAT -> activity.getString(R.string.wechat_prepay_request_failed)
        }
        ToastUtils.show(message)
    }
}
