/*
 * Success callback that forwards the prepay response, together with the channel fixed at
 * construction, to the activity's handleCoinPaySuccess.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.mall.ui.activity.PaymentConfirmActivity.PayChannel
import com.dortavio.tdd.network.service.OrderPrepayData

/** Named [Function1] for 土豆币支付成功回调。 */
internal class CoinPaySuccessHandler(
    private val activity: PaymentConfirmActivity,
    private val payChannel: PayChannel,
) : (OrderPrepayData) -> Unit {
    override fun invoke(data: OrderPrepayData) {
        activity.handleCoinPaySuccess(data, payChannel)
    }
}
