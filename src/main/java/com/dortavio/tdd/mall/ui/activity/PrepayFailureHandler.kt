/*
 * Prepay-request failure callback that resets the activity's paying state before toasting the
 * given message, or a per-channel fallback string.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.ui.activity.PaymentConfirmActivity.PayChannel

internal class PrepayFailureHandler(
    private val activity: PaymentConfirmActivity,
    private val payChannel: PayChannel,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        activity.setPayingState(false)
        // A non-null message is shown unchanged, even if blank; only null selects the channel
        // string, e.g. WECHAT gives wechat_prepay_request_failed.
        ToastUtils.show(
            message ?: when (payChannel) {
                PayChannel.ALIPAY -> activity.getString(R.string.alipay_prepay_request_failed)
                PayChannel.WECHAT -> activity.getString(R.string.wechat_prepay_request_failed)
                PayChannel.TUDOU -> activity.getString(R.string.tudou_coin_pay_failed)
            },
        )
    }
}
