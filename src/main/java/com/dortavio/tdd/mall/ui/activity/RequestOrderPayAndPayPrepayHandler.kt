/*
 * Launches payment from order prepay data for the chosen channel. Prepay fields are read under
 * alternate names and logged, then Alipay gets the info string and WeChat gets parameters built by
 * WechatPayHelper. When required data is missing, the paying state is cleared and a toast is
 * shown; other channels do nothing.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.payment.WechatPayHelper
import com.dortavio.tdd.network.service.OrderPrepayData

internal class RequestOrderPayAndPayPrepayHandler(
    private val payChannel: OrderPendingPaymentActivity.PayChannel,
    private val activity: OrderPendingPaymentActivity
) : (OrderPrepayData) -> Unit {
    override fun invoke(prepayData: OrderPrepayData) {
        val prepay = prepayData.prepay
        // Each field prefers the camel-case name, falling back to the lowercase one when blank; a
        // null prepay gives empty strings.
        val appId = prepay?.appId.orEmpty().ifBlank { prepay?.appid.orEmpty() }
        val partnerId = prepay?.partnerId.orEmpty().ifBlank { prepay?.partnerid.orEmpty() }
        val prepayId = prepay?.prepayId.orEmpty().ifBlank { prepay?.prepayid.orEmpty() }
        val nonceStr = prepay?.nonceStr.orEmpty().ifBlank { prepay?.noncestr.orEmpty() }
        val timestamp = prepay?.timeStamp.orEmpty().ifBlank { prepay?.timestamp.orEmpty() }
        val packageVal = prepay?.`package`.orEmpty()
            .ifBlank { prepay?.packageValue.orEmpty() }
            .ifBlank { prepay?.packageVal.orEmpty() }
        // Nonce, timestamp, package, info and sign are logged only as presence flags.
        TddLogger.d(
            "OrderPendingPaymentAct",
            "[OrderPay] success channel=${payChannel.name}, bizOrderId=${prepayData.bizOrderId}, " +
                "hasInfo=${!prepay?.info.isNullOrBlank()}, appId=$appId, partnerId=$partnerId, " +
                "prepayId=$prepayId, hasNonce=${nonceStr.isNotBlank()}, hasTimestamp=${timestamp.isNotBlank()}, " +
                "hasPackage=${packageVal.isNotBlank()}, hasSign=${!prepay?.sign.isNullOrBlank()}"
        )

        when (payChannel) {
            OrderPendingPaymentActivity.PayChannel.ALIPAY -> {
                val orderInfo = prepay?.info.orEmpty()
                // Blank info cannot start Alipay, so the paying state is reset before returning.
                if (orderInfo.isBlank()) {
                    activity.setPayingState(false)
                    ToastUtils.show(activity.getString(R.string.alipay_prepay_info_missing))
                    return
                }
                activity.payWithAlipayOrderInfo(orderInfo)
            }

            OrderPendingPaymentActivity.PayChannel.WECHAT -> {
                // Gets the raw prepay plus activity-resolved defaults; the normalised strings
                // above only feed the log.
                val payReqParams = WechatPayHelper.buildPayReqParams(
                    prepay = prepay,
                    defaultAppId = activity.resolveWechatAppId(),
                    defaultMerchantId = activity.resolveWechatMerchantId()
                )
                // Null means the parameters could not be built; this is handled like missing
                // Alipay info.
                if (payReqParams == null) {
                    activity.setPayingState(false)
                    ToastUtils.show(activity.getString(R.string.wechat_prepay_info_missing))
                    return
                }
                // The outcome comes back through PayResultHandler to the activity.
                WechatPayHelper.pay(
                    activity = activity,
                    appId = activity.resolveWechatAppId(),
                    params = payReqParams,
                    callback = PayResultHandler(activity)
                )
            }

            else -> Unit
        }
    }
}
