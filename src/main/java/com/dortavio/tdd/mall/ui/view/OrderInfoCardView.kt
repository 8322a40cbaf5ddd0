/*
 * Builds the order detail card by inflating its layout and filling rows for the order number, the
 * order time, the payment fields, the cancel time and a discount countdown. The order status comes
 * from the XML attribute or from setOrderStatus, and updateViewsByStatus uses it to pick which
 * rows are visible. Only one CountDownTimer is held at a time, in countDownTimer. It is started by
 * setCountdown or setCouponCountdown, and it is cancelled when the status changes to completed or
 * cancelled, when the countdown is hidden, or when the view is detached. setCouponCountdown checks
 * orderStatus, so the status should be set before it is called.
 */
package com.dortavio.tdd.mall.ui.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.R

/**
 * 订单详情信息卡片
 * 复用于待付款、已完成、交易关闭三种订单状态页面
 *
 * 状态说明：
 * - 待付款(status=1): 显示订单编号、下单时间、折扣失效倒计时
 * - 已完成(status=0): 显示订单编号、下单时间、支付方式、支付时间、售后有效期
 * - 交易关闭(status=2): 显示订单编号、下单时间、取消时间
 */
class OrderInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        // 状态常量
        const val STATUS_COMPLETED = 0
        const val STATUS_PENDING_PAYMENT = 1
        const val STATUS_CANCELLED = 2
        /**
         * 259,200,000 ms: a coupon countdown is shown only when the time left is strictly below
         * this value.
         */
        private const val THREE_DAYS_MILLIS = 3 * 24 * 60 * 60 * 1000L
        /**
         * Used by formatCountdown as 86,400 seconds per day.
         */
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L
    }

    // 订单编号区域
    private val llOrderNumber: LinearLayout
    private val tvOrderNumber: TextView
    private val btnCopy: TextView

    // 下单时间
    private val llOrderTime: LinearLayout
    private val tvOrderTime: TextView

    // 支付方式
    private val llPaymentMethod: LinearLayout
    private val tvPaymentMethod: TextView

    // 支付时间
    private val llPaymentTime: LinearLayout
    private val tvPaymentTime: TextView

    // 售后有效期
    private val llAfterSaleValidPeriod: LinearLayout
    private val tvAfterSaleValidPeriod: TextView

    // 取消时间
    private val llCancelTime: LinearLayout
    private val tvCancelTime: TextView

    // 折扣失效倒计时
    internal val tvCountdown: TextView

    // 当前状态
    private var orderStatus: Int = STATUS_COMPLETED

    // 倒计时相关
    private var countDownTimer: CountDownTimer? = null

    init {
        // Inflated with attachToRoot true, so the layout's children hang directly under this
        // LinearLayout; every findViewById below depends on this happening first.
        LayoutInflater.from(context).inflate(R.layout.view_order_info_card, this, true)

        llOrderNumber = findViewById(R.id.llOrderNumber)
        tvOrderNumber = findViewById(R.id.tvOrderNumber)
        btnCopy = findViewById(R.id.btnCopy)

        llOrderTime = findViewById(R.id.llOrderTime)
        tvOrderTime = findViewById(R.id.tvOrderTime)

        llPaymentMethod = findViewById(R.id.llPaymentMethod)
        tvPaymentMethod = findViewById(R.id.tvPaymentMethod)

        llPaymentTime = findViewById(R.id.llPaymentTime)
        tvPaymentTime = findViewById(R.id.tvPaymentTime)

        llAfterSaleValidPeriod = findViewById(R.id.llAfterSaleValidPeriod)
        tvAfterSaleValidPeriod = findViewById(R.id.tvAfterSaleValidPeriod)

        llCancelTime = findViewById(R.id.llCancelTime)
        tvCancelTime = findViewById(R.id.tvCancelTime)

        tvCountdown = findViewById(R.id.tvCountdown)

        // 读取属性
        if (attrs != null) {
            // Only runs when attributes are given; a card created in code keeps the layout's
            // default visibility until setOrderStatus is called.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderInfoCardView)
            orderStatus = typedArray.getInt(
                R.styleable.OrderInfoCardView_orderStatus,
                STATUS_COMPLETED
            )
            typedArray.recycle()
            updateViewsByStatus()
        }

        // 复制订单编号点击事件
        llOrderNumber.setOnClickListener { copyToClipboard(tvOrderNumber.text.toString()) }
        btnCopy.setOnClickListener { copyToClipboard(tvOrderNumber.text.toString()) }
    }

    /**
     * 设置订单编号
     */
    fun setOrderNumber(orderNumber: String) {
        tvOrderNumber.text = orderNumber
    }

    /**
     * 设置下单时间
     */
    fun setOrderTime(orderTime: String) {
        tvOrderTime.text = orderTime
    }

    /**
     * 设置支付方式
     */
    fun setPaymentMethod(paymentMethod: String) {
        tvPaymentMethod.text = paymentMethod
    }

    /**
     * 设置支付时间
     */
    fun setPaymentTime(paymentTime: String) {
        tvPaymentTime.text = paymentTime
    }

    /**
     * 设置售后有效期
     */
    fun setAfterSaleValidPeriod(validPeriod: String) {
        tvAfterSaleValidPeriod.text = validPeriod
    }

    /**
     * 设置取消时间
     */
    fun setCancelTime(cancelTime: String) {
        tvCancelTime.text = cancelTime
    }

    /**
     * 设置订单状态
     */
    fun setOrderStatus(status: Int) {
        // Visibility is applied again at once; moving to completed or cancelled also stops a
        // running countdown.
        orderStatus = status
        updateViewsByStatus()
    }

    private fun updateViewsByStatus() {
        when (orderStatus) {
            STATUS_COMPLETED -> {
                // 已完成：显示订单编号、下单时间、支付方式、支付时间、售后有效期
                llOrderNumber.visibility = View.VISIBLE
                llOrderTime.visibility = View.VISIBLE
                llPaymentMethod.visibility = View.VISIBLE
                llPaymentTime.visibility = View.VISIBLE
                llAfterSaleValidPeriod.visibility = View.VISIBLE
                llCancelTime.visibility = View.GONE
                tvCountdown.visibility = View.GONE
                stopCountdown()
            }

            STATUS_PENDING_PAYMENT -> {
                // 待付款：显示订单编号、下单时间，倒计时不在此处改动
                llOrderNumber.visibility = View.VISIBLE
                llOrderTime.visibility = View.VISIBLE
                llPaymentMethod.visibility = View.GONE
                llPaymentTime.visibility = View.GONE
                llAfterSaleValidPeriod.visibility = View.GONE
                llCancelTime.visibility = View.GONE
            }

            STATUS_CANCELLED -> {
                // 交易关闭：显示订单编号、下单时间、取消时间
                llOrderNumber.visibility = View.VISIBLE
                llOrderTime.visibility = View.VISIBLE
                llPaymentMethod.visibility = View.GONE
                llPaymentTime.visibility = View.GONE
                llAfterSaleValidPeriod.visibility = View.GONE
                llCancelTime.visibility = View.VISIBLE
                tvCountdown.visibility = View.GONE
                stopCountdown()
            }
        }
    }

    /**
     * 设置折扣失效倒计时（基于结束时间计算剩余毫秒数）
     */
    fun setCountdown(endTimeMillis: Long) {
        // Computed against the wall clock at call time. For example, an end time of now + 90,000
        // starts a 90-second timer, while an end time now or in the past hides the text and stops
        // any timer.
        val remainingMillis = endTimeMillis - System.currentTimeMillis()
        if (remainingMillis <= 0) {
            tvCountdown.visibility = View.GONE
            stopCountdown()
            return
        }
        tvCountdown.visibility = View.VISIBLE
        // This path uses showExpiredWhenFinish = false, so the text is hidden when the timer ends.
        startCountdown(remainingMillis)
    }

    /**
     * 根据优惠券信息动态控制优惠券倒计时显隐.
     * @param useCoupon 是否使用优惠券
     * @param couponValidToMillis 优惠券失效时间（毫秒）
     */
    fun setCouponCountdown(useCoupon: Boolean, couponValidToMillis: Long?) {
        // Outside pending payment, the coupon countdown is always hidden and any timer is
        // cancelled.
        if (orderStatus != STATUS_PENDING_PAYMENT) {
            hideCountdown()
            return
        }
        if (!useCoupon || couponValidToMillis == null) {
            hideCountdown()
            return
        }
        // Three cases follow: at or below zero shows the expired text; from 1 up to
        // THREE_DAYS_MILLIS - 1 runs a timer; anything larger hides the text. For example,
        // 172,800,000 ms (2 days) runs a timer, while exactly 259,200,000 ms is hidden because
        // until excludes its upper bound.
        val remaining = couponValidToMillis - System.currentTimeMillis()
        // 已失效 -> 显示"优惠已失效"，不做倒计时
        if (remaining <= 0) {
            stopCountdown()
            tvCountdown.visibility = View.VISIBLE
            tvCountdown.text = context.getString(R.string.order_discount_expired)
            return
        }
        // 剩余不足3天 -> 显示倒计时，结束后显示"优惠已失效"
        @Suppress("MagicNumber")
        if (remaining in 1 until (THREE_DAYS_MILLIS)) {
            tvCountdown.visibility = View.VISIBLE
            startCountdown(remaining, showExpiredWhenFinish = true)
            return
        }
        // 剩余 >= 3天 -> 不显示
        hideCountdown()
    }

    /**
     * 隐藏倒计时
     */
    fun hideCountdown() {
        tvCountdown.visibility = View.GONE
        stopCountdown()
    }

    /**
     * The tick interval is 1000 ms, and each tick rewrites the text through formatCountdown.
     */
    private fun startCountdown(millisInFuture: Long, showExpiredWhenFinish: Boolean = false) {
        stopCountdown()
        countDownTimer = object : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                tvCountdown.text = formatCountdown(millisUntilFinished)
            }

            // The coupon path ends by showing the expired text, and the setCountdown path ends by
            // hiding the text.
            override fun onFinish() {
                if (showExpiredWhenFinish) {
                    tvCountdown.visibility = View.VISIBLE
                    tvCountdown.text = context.getString(R.string.order_discount_expired)
                } else {
                    tvCountdown.visibility = View.GONE
                }
            }
        }.start()
    }

    private fun stopCountdown() {
        // Clearing the reference makes repeated calls harmless and lets startCountdown tell that
        // no timer is running.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 格式化倒计时显示文案
     */
    internal fun formatCountdown(millisUntilFinished: Long): String {
        // Integer division drops the sub-second part. For example, 90,061,500 ms gives 90,061 s,
        // so days = 1, hours = 3,661 / 3,600 = 1, minutes = 61 / 60 = 1 and seconds = 1, giving "
        // 1天01:01:01". For 3,725,000 ms there are no days, so the result is " 01:02:05".
        val totalSeconds = millisUntilFinished / 1000
        val days = totalSeconds / (ONE_DAY_MILLIS / 1000)
        val hours = (totalSeconds % (ONE_DAY_MILLIS / 1000)) / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        val timeString = if (days >= 1) {
            String.format(" %d天%02d:%02d:%02d", days, hours, minutes, seconds)
        } else {
            String.format(" %02d:%02d:%02d", hours, minutes, seconds)
        }
        // The leading space in both formats separates the time from the prefix resource.
        return context.getString(R.string.countdown_prefix) + timeString
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This keeps ticks from updating a detached view. A countdown does not resume on reattach
        // unless setCountdown or setCouponCountdown is called again.
        stopCountdown()
    }

    private fun copyToClipboard(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "order_number" is the clip label; the clipboard content is the text that was passed in.
        val clip = ClipData.newPlainText("order_number", text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show("已复制订单号")
    }
}
