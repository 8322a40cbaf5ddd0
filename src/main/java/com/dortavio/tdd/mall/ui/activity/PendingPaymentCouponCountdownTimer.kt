/*
 * A CountDownTimer with a fixed 1000 ms interval that writes each tick and the final state into
 * one coupon countdown TextView of the given activity.
 */
package com.dortavio.tdd.mall.ui.activity

import android.os.CountDownTimer
import android.view.View
import com.dortavio.tdd.mall.R

/**
 * 说明：优惠券到期倒计时，每秒刷新剩余时间；归零后显示优惠已过期的提示。
 */
class PendingPaymentCouponCountdownTimer(
    millisInFuture: Long,
    private val activity: OrderPendingPaymentActivity
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Turning the remaining milliseconds into display text is left to the activity.
        activity.binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.text =
            activity.formatPendingPaymentCouponCountdown(millisUntilFinished)
    }

    override fun onFinish() {
        activity.binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.apply {
            // Forced visible so the expiry text shows even if the view had been hidden.
            visibility = View.VISIBLE
            text = activity.getString(R.string.order_discount_expired)
        }
    }
}
