/*
 * Handles a successful prepay response for one channel. It merges alternate spellings of the
 * prepay fields for logging, and sends an already completed order straight to the success screen.
 * Otherwise ALIPAY passes the order info string to the activity, WECHAT builds a request via
 * WechatPayHelper and pays with a WechatPayResultHandler, and TUDOU only clears the paying state.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.payment.WechatPayHelper
import com.dortavio.tdd.mall.ui.activity.PaymentConfirmActivity.PayChannel
import com.dortavio.tdd.mall.ui.event.OrderListRefreshCenter
import com.dortavio.tdd.network.service.OrderPrepayData

internal class PrepayResponseHandler(
    private val payChannel: PayChannel,
    private val activity: PaymentConfirmActivity,
) : (OrderPrepayData) -> Unit {
    override fun invoke(data: OrderPrepayData) {
        val prepay = data.prepay
        // Each field prefers the camelCase property when non-blank, else the lowercase one, else
        // empty; e.g. appId="" with appid="wx1" yields "wx1".
        val appId = prepay?.appId?.takeIf { it.isNotBlank() } ?: prepay?.appid.orEmpty()
        val partnerId = prepay?.partnerId?.takeIf { it.isNotBlank() } ?: prepay?.partnerid.orEmpty()
        val prepayId = prepay?.prepayId?.takeIf { it.isNotBlank() } ?: prepay?.prepayid.orEmpty()
        val nonceStr = prepay?.nonceStr?.takeIf { it.isNotBlank() } ?: prepay?.noncestr.orEmpty()
        val timeStamp = prepay?.timeStamp?.takeIf { it.isNotBlank() } ?: prepay?.timestamp.orEmpty()
        val packageValue = prepay?.`package`?.takeIf { it.isNotBlank() }
            ?: prepay?.packageValue?.takeIf { it.isNotBlank() }
            ?: prepay?.packageVal.orEmpty()
        // These merged values feed only this log; the WECHAT branch builds its request from
        // data.prepay itself.
        TddLogger.d(
            "PaymentConfirmActivity",
            "[OrderPrepay] success channel=${payChannel.name}, bizOrderId=${data.bizOrderId}, orderStatus=${data.orderStatus}, " +
                "hasInfo=${!prepay?.info.isNullOrBlank()}, appId=$appId, partnerId=$partnerId, prepayId=$prepayId, " +
                "hasNonce=${nonceStr.isNotBlank()}, hasTimestamp=${timeStamp.isNotBlank()}, " +
                "hasPackage=${packageValue.isNotBlank()}, hasSign=${!prepay?.sign.isNullOrBlank()}",
        )
        // Checked before any channel, so an already completed order never starts an SDK payment
        // and goes to the success screen after signaling the paid-order list refresh.
        if (activity.isOrderCompleted(data)) {
            TddLogger.d("PaymentConfirmActivity", "[OrderPrepay] order already completed, skip sdk pay")
            activity.setPayingState(false)
            OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
            activity.navigateToPaymentSuccess()
            return
        }
        when (payChannel) {
            PayChannel.ALIPAY -> {
                val info = data.prepay?.info.orEmpty()
                if (info.isBlank()) {
                    activity.setPayingState(false)
                    ToastUtils.show(activity.getString(R.string.alipay_prepay_info_missing))
                    return
                }
                // The pending-payment refresh is signaled only once the info string is usable,
                // just before handing off to Alipay.
                OrderListRefreshCenter.notifyPendingPaymentShouldRefresh()
                activity.payWithAlipayOrderInfo(info)
            }
            PayChannel.WECHAT -> {
                val req = WechatPayHelper.buildPayReqParams(
                    data.prepay,
                    activity.resolveWechatAppId(),
                    activity.resolveWechatMerchantId(),
                )
                // A null request stops here with a toast, before the SDK is called.
                if (req == null) {
                    activity.setPayingState(false)
                    ToastUtils.show(activity.getString(R.string.wechat_prepay_info_missing))
                    return
                }
                OrderListRefreshCenter.notifyPendingPaymentShouldRefresh()
                WechatPayHelper.pay(
                    activity,
                    activity.resolveWechatAppId(),
                    req,
                    WechatPayResultHandler(activity),
                )
            }
            // TUDOU reaching here only clears the paying state; no SDK call or navigation follows.
            PayChannel.TUDOU -> activity.setPayingState(false)
        }
    }
}
