/*
 * Callback given to WechatPayHelper.pay that forwards each pay result unchanged to the activity's
 * handleWechatPayResult.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.mall.payment.WechatPayHelper

internal class WechatPayResultHandler(
    private val activity: PaymentConfirmActivity,
) : (WechatPayHelper.PayResult) -> Unit {
    override fun invoke(result: WechatPayHelper.PayResult) {
        activity.handleWechatPayResult(result)
    }
}
