/*
 * Forwards a WeChat Pay result to the activity's handleWechatPayResult, serving as the payment
 * callback.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.mall.payment.WechatPayHelper

internal class PayResultHandler(
    private val activity: OrderPendingPaymentActivity
) : (WechatPayHelper.PayResult) -> Unit {
    override fun invoke(result: WechatPayHelper.PayResult) {
        activity.handleWechatPayResult(result)
    }
}
