/*
 * Shows one unpaid order and lets the user pay for it through Alipay or WeChat, cancel it, or copy
 * its order number. initData reads the order id from the launching intent, registers both payment
 * app ids and loads the order detail. bindOrderDetail fills the views and the current* fields,
 * which later feed the payment dialog and the success screen. A payment runs from the method
 * dialog through payWithAlipay or payWithWechat to requestOrderPayAndPay and then to the channel
 * helper, whose result callback ends it. isPaying, changed only through setPayingState, blocks a
 * second payment and both buttons until each outcome resets it, and onDestroy stops the coupon
 * countdown timer.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.util.CommonAlertDialog
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.PortraitActivity
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ActivityOrderPendingPaymentBinding
import com.dortavio.tdd.mall.payment.AlipayHelper
import com.dortavio.tdd.mall.payment.WechatPayHelper
import com.dortavio.tdd.mall.ui.adapter.OrderDetailProductAdapter
import com.dortavio.tdd.mall.ui.dialog.PaymentMethodDialog
import com.dortavio.tdd.mall.ui.event.OrderListRefreshCenter
import com.dortavio.tdd.mall.util.MoneyFormatUtils
import com.dortavio.tdd.network.service.OrderDetailItemResponse
import com.dortavio.tdd.network.service.OrderDetailResponse
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * 待付款订单详情页
 */
class OrderPendingPaymentActivity : PortraitActivity() {

    /**
     * actionStart is how callers open this screen: the order id travels as a string extra under
     * EXTRA_ORDER_ID and is read back in initData.
     */
    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val TAG = "OrderPendingPaymentAct"
        private const val PAYMENT_METHOD_DIALOG_TAG = "PaymentMethodDialog"
        /**
         * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. A coupon with at least this much time left
         * gets no countdown.
         */
        private const val THREE_DAYS_MILLIS = 3 * 24 * 60 * 60 * 1000L
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L
        /**
         * Shown when a channel's app id resolves blank, both at startup registration and again
         * before a WeChat payment.
         */
        private const val TIP_PAY_CONFIG_MISSING = "支付配置缺失，请联系管理员"

        fun actionStart(context: Context, orderId: String) {
            val intent = Intent(context, OrderPendingPaymentActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in getLayoutView, and every view access below goes through it, so nothing may touch
     * it before inflation.
     */
    internal lateinit var binding: ActivityOrderPendingPaymentBinding
    /**
     * Set in initData only after the blank check passes. It is read at click time by the pay and
     * cancel paths.
     */
    private var currentOrderId: String = ""
    /**
     * Comes from detail.itemId, then from the main item's id, and is 0 when both are missing.
     */
    private var currentItemId: Int = 0
    /**
     * These two product fields are passed to PaymentSuccessActivity. A blank name is replaced
     * there by the generic product label.
     */
    private var currentProductName: String = ""
    private var currentProduct: String = ""
    private lateinit var orderProductAdapter: OrderDetailProductAdapter
    /**
     * Starts at zero, so opening the payment dialog before the detail arrives shows a zero amount.
     */
    private var currentActualAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Holds at most one live timer. Every restart goes through stopPendingPaymentCouponCountdown
     * first.
     */
    private var pendingPaymentCountDownTimer: CountDownTimer? = null
    /**
     * True from the moment a prepay request is sent until that payment reaches any outcome.
     * payWithAlipay and payWithWechat return early while it is set.
     */
    private var isPaying: Boolean = false

    /**
     * Created on first use, which is the first order request made by this screen.
     */
    internal val profileService by lazy { createProfileService() }

    /**
     * Inflates the layout and stores the binding that all other methods depend on.
     */
    override fun getLayoutView(): View {
        binding = ActivityOrderPendingPaymentBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The adapter has to exist before bindOrderItems submits a list to it, so setupProductList
     * runs here ahead of any data load.
     */
    override fun initView() {
        setupProductList()
        initListener()
    }

    /**
     * Nested scrolling and the over-scroll effect are turned off so the list sits inside the page
     * as a fixed block rather than acting as a separate scroll area.
     */
    private fun setupProductList() {
        orderProductAdapter = OrderDetailProductAdapter()
        binding.recyclerViewOrderProducts.apply {
            layoutManager = LinearLayoutManager(this@OrderPendingPaymentActivity)
            adapter = orderProductAdapter
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * A missing extra becomes "" through orEmpty and is treated like a blank id: a toast is shown
     * and the screen closes. If registration of either app id fails, only a toast appears and the
     * detail load still goes ahead.
     */
    override fun initData() {
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
        if (orderId.isBlank()) {
            ToastUtils.show("订单ID不能为空")
            finish()
            return
        }
        currentOrderId = orderId
        registerAlipayAppIdIfNeeded()
        registerWechatAppIdIfNeeded()
        loadOrderDetail(orderId)
    }

    /**
     * The order-number row and its copy button both call the same copy routine.
     */
    private fun initListener() {
        binding.btnPayNow.setOnClickListener {
            showPaymentMethodDialog()
        }

        binding.btnCancelOrder.setOnClickListener {
            showCancelOrderConfirmDialog()
        }

        binding.pendingPaymentOrderInfoView.layoutPendingPaymentOrderNumber.setOnClickListener {
            copyPendingPaymentOrderNumber()
        }

        binding.pendingPaymentOrderInfoView.btnPendingPaymentCopy.setOnClickListener {
            copyPendingPaymentOrderNumber()
        }
    }

    /**
     * The confirm action reads currentOrderId when it is tapped, not when the dialog opens.
     * Tapping back does nothing.
     */
    private fun showCancelOrderConfirmDialog() {
        CommonAlertDialog.show(
            context = this@OrderPendingPaymentActivity,
            icon = R.mipmap.ic_not_submit,
            title = "",
            message = "当前订单还未支付，\n确定取消吗？",
            messageTextStyleRes = com.dortavio.tdd.core.ui.R.style.TextMedium16_222,
            positiveText = "确定",
            negativeText = "返回",
            onPositiveClick = {
                cancelOrder(currentOrderId)
            },
            onNegativeClick = {
                // 点击取消时不做任何操作
            }
        )
    }

    /**
     * With a blank app id the call logs, shows the config toast and skips registration. The page
     * stays open either way.
     */
    private fun registerAlipayAppIdIfNeeded() {
        val appId = resolveAlipayAppId()
        if (appId.isBlank()) {
            TddLogger.e(TAG, "registerAlipayAppIdIfNeeded failed: ALIPAY_APP_ID is blank")
            ToastUtils.show(TIP_PAY_CONFIG_MISSING)
            return
        }
        AlipayHelper.registerApp(this, appId)
    }

    /**
     * Same rule as the Alipay registration above, applied to the WeChat app id.
     */
    private fun registerWechatAppIdIfNeeded() {
        val appId = resolveWechatAppId()
        if (appId.isBlank()) {
            TddLogger.e(TAG, "registerWechatAppIdIfNeeded failed: WECHAT_APP_ID is blank")
            ToastUtils.show(TIP_PAY_CONFIG_MISSING)
            return
        }
        WechatPayHelper.registerApp(this, appId)
    }

    /**
     * Each of these resolvers trims a fixed string, and the blank checks made by the callers run
     * against that result.
     */
    private fun resolveAlipayAppId(): String {
        return "YOUR_ALIPAY_APP_ID".trim()
    }

    internal fun resolveWechatAppId(): String {
        return "YOUR_WECHAT_APP_ID".trim()
    }

    internal fun resolveWechatMerchantId(): String {
        return "YOUR_WECHAT_MCH_ID".trim()
    }

    /**
     * Looking up the dialog by tag keeps a quick double tap from stacking two dialogs. The dialog
     * receives the amount current when it opens, with Alipay preselected, and any method other
     * than the two channels is ignored.
     */
    private fun showPaymentMethodDialog() {
        if (supportFragmentManager.findFragmentByTag(PAYMENT_METHOD_DIALOG_TAG) != null) return

        PaymentMethodDialog.newInstance()
            .apply {
                setDefaultPaymentMethod(PaymentMethodDialog.PaymentMethod.ALIPAY)
                setOrderAmount(currentActualAmount)
                setOnPaymentMethodSelectedListener { method ->
                    when (method) {
                        PaymentMethodDialog.PaymentMethod.ALIPAY -> payWithAlipay()
                        PaymentMethodDialog.PaymentMethod.WECHAT -> payWithWechat()
                        else -> Unit
                    }
                }
            }
            .show(supportFragmentManager, PAYMENT_METHOD_DIALOG_TAG)
    }

    /**
     * Only the paying flag and a blank order id are checked here. Unlike the WeChat path, there is
     * no app-installed check before the request.
     */
    private fun payWithAlipay() {
        if (isPaying) return
        val orderId = currentOrderId.trim()
        if (orderId.isBlank()) {
            ToastUtils.show("订单ID格式错误")
            return
        }
        requestOrderPayAndPay(orderId, PayChannel.ALIPAY)
    }

    /**
     * The checks run in this order: config, app installed, app version supported, order id. Each
     * failure shows its own toast and returns before isPaying is touched.
     */
    private fun payWithWechat() {
        if (isPaying) return
        val appId = resolveWechatAppId()
        if (appId.isBlank()) {
            ToastUtils.show(TIP_PAY_CONFIG_MISSING)
            return
        }
        if (!WechatPayHelper.isWxAppInstalled(this, appId)) {
            ToastUtils.show(getString(R.string.wechat_pay_not_installed))
            return
        }
        if (!WechatPayHelper.isWxPaySupported(this, appId)) {
            ToastUtils.show(getString(R.string.wechat_pay_version_not_supported))
            return
        }
        val orderId = currentOrderId.trim()
        if (orderId.isBlank()) {
            ToastUtils.show("订单ID格式错误")
            return
        }
        requestOrderPayAndPay(orderId, PayChannel.WECHAT)
    }

    /**
     * isPaying is set before the request is sent, and every path that does not hand off to a
     * payment app resets it. For example, order "1024" on WeChat sends {orderId=1024,
     * payMode=WECHAT} behind a modal loading indicator.
     */
    private fun requestOrderPayAndPay(orderId: String, payChannel: PayChannel) {
        setPayingState(true)
        val body = mutableMapOf<String, Any>(
            "orderId" to orderId,
            "payMode" to payChannel.payMode
        )
        TddLogger.d(TAG, "[OrderPay] request body=$body")
        lifecycleScope.http(
            request = { profileService.payOrder(body) },
            response = { response ->
                TddLogger.d(TAG, "[OrderPay] response body=$response")
                handleApiResponse(
                    response = response,
                    onSuccess = { data ->
                        when (payChannel) {
                            PayChannel.ALIPAY -> {
                                // A null at any level of data.prepay.info gives "", which takes
                                // the blank branch: the paying state is reset and a toast is
                                // shown.
                                val orderInfo = data?.prepay?.info?.trim().orEmpty()
                                TddLogger.d(TAG, "[AlipayPay] orderInfo=$orderInfo")
                                if (orderInfo.isBlank()) {
                                    setPayingState(false)
                                    ToastUtils.show(getString(R.string.alipay_prepay_info_empty))
                                } else {
                                    payWithAlipayOrderInfo(orderInfo)
                                }
                            }

                            PayChannel.WECHAT -> {
                                // App id and partner id from the server take priority; the locally
                                // resolved values are only a fallback when the server leaves them
                                // blank. A null result means a required field is missing.
                                val appId = data?.prepay?.appId?.trim().orEmpty().ifBlank { resolveWechatAppId() }
                                val payReqParams = WechatPayHelper.buildPayReqParams(
                                    data?.prepay,
                                    resolveWechatAppId(),
                                    resolveWechatMerchantId()
                                )
                                // A null result from buildPayReqParams means no payment is
                                // launched, so the paying state is released here.
                                if (payReqParams == null) {
                                    setPayingState(false)
                                    ToastUtils.show(getString(R.string.wechat_prepay_info_empty))
                                } else {
                                    // When this returns true, isPaying stays set until
                                    // handleWechatPayResult receives the callback.
                                    val started = WechatPayHelper.pay(
                                        activity = this,
                                        appId = appId,
                                        params = payReqParams,
                                        callback = { result -> handleWechatPayResult(result) }
                                    )
                                    if (!started) {
                                        setPayingState(false)
                                        ToastUtils.show(getString(R.string.wechat_pay_request_failed))
                                    }
                                }
                            }
                        }
                    },
                    onError = { apiMessage ->
                        setPayingState(false)
                        ToastUtils.show(
                            apiMessage.orEmpty().ifBlank {
                                // A non-blank message from the API wins. Otherwise the channel
                                // picks its own prepay-failure text, and the network error branch
                                // below does the same with the throwable's message.
                                when (payChannel) {
                                    PayChannel.ALIPAY -> getString(R.string.alipay_prepay_request_failed)
                                    PayChannel.WECHAT -> getString(R.string.wechat_prepay_request_failed)
                                }
                            }
                        )
                    }
                )
            },
            error = { throwable ->
                setPayingState(false)
                val throwableMessage = throwable.message?.takeIf { it.isNotBlank() }
                ToastUtils.show(
                    throwableMessage ?: when (payChannel) {
                        PayChannel.ALIPAY -> getString(R.string.alipay_prepay_request_failed)
                        PayChannel.WECHAT -> getString(R.string.wechat_prepay_request_failed)
                    }
                )
            },
            loadingPolicy = LoadingPolicy.MODAL,
            loadingHost = this
        )
    }

    /**
     * The callback releases the paying state for every status before branching. Only SUCCESS
     * leaves the screen, so after any other status the user can pay again.
     */
    internal fun payWithAlipayOrderInfo(orderInfo: String) {
        AlipayHelper.pay(
            activity = this,
            orderInfo = orderInfo,
            isShowPayLoading = true,
            callback = { result ->
                TddLogger.d(
                    TAG,
                    "[AlipayPay] result status=${result.status}, rawStatus=${result.rawStatus}, memo=${result.memo}, rawResult=${result.rawResult}"
                )
                setPayingState(false)
                when (result.status) {
                    // The order list is told to refresh before the success screen opens, and this
                    // screen then closes so the paid order cannot be paid again from it.
                    AlipayHelper.PayResult.Status.SUCCESS -> {
                        OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
                        PaymentSuccessActivity.actionStart(
                            context = this@OrderPendingPaymentActivity,
                            productName = currentProductName.ifBlank { "订单商品" },
                            product = currentProduct
                        )
                        finish()
                    }

                    // The order stays on screen with the buttons enabled again. The toast is the
                    // only feedback.
                    AlipayHelper.PayResult.Status.PROCESSING -> {
                        ToastUtils.show(getString(R.string.alipay_result_processing))
                    }

                    AlipayHelper.PayResult.Status.CANCELED -> {
                        ToastUtils.show(getString(R.string.alipay_result_cancelled))
                    }

                    AlipayHelper.PayResult.Status.NETWORK_ERROR -> {
                        ToastUtils.show(getString(R.string.alipay_result_network_error))
                    }

                    // The channel's memo is preferred. Without one, the toast shows rawStatus, or
                    // the fixed code "4000" when rawStatus is blank.
                    AlipayHelper.PayResult.Status.FAILED -> {
                        if (result.memo.isNotBlank()) {
                            ToastUtils.show(result.memo)
                        } else {
                            ToastUtils.show(
                                getString(
                                    R.string.alipay_result_failed_with_code,
                                    result.rawStatus.ifBlank { "4000" }
                                )
                            )
                        }
                    }

                    // Falls back to the literal "unknown" when no raw status came back.
                    AlipayHelper.PayResult.Status.UNKNOWN -> {
                        ToastUtils.show(
                            getString(
                                R.string.alipay_result_unknown_with_code,
                                result.rawStatus.ifBlank { "unknown" }
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * Handles WeChat results the same way payWithAlipayOrderInfo handles Alipay ones: paying state
     * released first, success opens the result screen and finishes, and every other status only
     * shows a toast.
     */
    internal fun handleWechatPayResult(result: WechatPayHelper.PayResult) {
        TddLogger.d(
            TAG,
            "[WechatPay] result status=${result.status}, errCode=${result.errCode}, errStr=${result.errStr}"
        )
        setPayingState(false)
        when (result.status) {
            WechatPayHelper.PayResult.Status.SUCCESS -> {
                OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
                PaymentSuccessActivity.actionStart(
                    context = this@OrderPendingPaymentActivity,
                    productName = currentProductName.ifBlank { "订单商品" },
                    product = currentProduct
                )
                finish()
            }

            WechatPayHelper.PayResult.Status.CANCELED -> {
                ToastUtils.show(getString(R.string.wechat_result_cancelled))
            }

            WechatPayHelper.PayResult.Status.NOT_INSTALLED -> {
                ToastUtils.show(getString(R.string.wechat_pay_not_installed))
            }

            WechatPayHelper.PayResult.Status.UNSUPPORTED -> {
                ToastUtils.show(getString(R.string.wechat_pay_version_not_supported))
            }

            WechatPayHelper.PayResult.Status.SEND_FAILED -> {
                ToastUtils.show(getString(R.string.wechat_result_send_failed))
            }

            // errStr is shown when it is non-blank. Otherwise the numeric errCode is formatted
            // into the failure string.
            WechatPayHelper.PayResult.Status.FAILED -> {
                if (result.errStr.isNotBlank()) {
                    ToastUtils.show(result.errStr)
                } else {
                    ToastUtils.show(
                        getString(
                            R.string.wechat_result_failed_with_code,
                            result.errCode
                        )
                    )
                }
            }

            // The same errCode is shown for results the helper could not classify.
            WechatPayHelper.PayResult.Status.UNKNOWN -> {
                ToastUtils.show(getString(R.string.wechat_result_unknown_with_code, result.errCode))
            }
        }
    }

    /**
     * Disabling cancel together with pay keeps the order from being cancelled while a payment is
     * in flight.
     */
    internal fun setPayingState(isPayingNow: Boolean) {
        isPaying = isPayingNow
        binding.btnPayNow.isEnabled = !isPayingNow
        binding.btnCancelOrder.isEnabled = !isPayingNow
    }

    /**
     * 取消订单
     *
     * @param orderId 订单ID
     */
    private fun cancelOrder(orderId: String) {
        // 将订单ID转换为Long类型
        val orderIdLong = orderId.toLongOrNull()
        // A non-numeric id such as "A12" gives null here. Unlike loadOrderDetail, this path keeps
        // the screen open.
        if (orderIdLong == null) {
            ToastUtils.show("订单ID格式错误")
            return
        }

        // Runs behind a modal loading indicator. On success it opens the cancelled-order page for
        // currentOrderId and closes this one. A failure message from the API or from the throwable
        // is used when non-blank, otherwise a generic cancel-failed text is shown.
        lifecycleScope.http(
            request = { profileService.cancelOrder(orderIdLong) },
            response = { response ->
                TddLogger.d(TAG, "cancelOrder 返回: success=${response.success}, code=${response.code}, message=${response.message}, data=${response.data}")
                handleApiResponse(
                    response = response,
                    onSuccess = { _ ->
                        // 取消成功：跳转到订单取消页面
                        OrderCancelledActivity.actionStart(
                            context = this@OrderPendingPaymentActivity,
                            orderId = currentOrderId
                        )
                        // 关闭当前页面
                        finish()
                    },
                    onError = { apiMessage ->
                        // 取消失败：弹出提示
                        ToastUtils.show(apiMessage.orEmpty().ifBlank { "取消订单失败" })
                    }
                )
            },
            error = { throwable ->
                // 取消失败：弹出提示
                val errorMessage = throwable.message?.ifBlank { "取消订单失败" } ?: "取消订单失败"
                ToastUtils.show(errorMessage)
            },
            loadingPolicy = LoadingPolicy.MODAL,
            loadingHost = this
        )
    }

    /**
     * An unparseable id closes the screen, because there is nothing to show without a detail.
     */
    internal fun loadOrderDetail(orderId: String) {
        val orderIdLong = orderId.toLongOrNull()
        if (orderIdLong == null) {
            ToastUtils.show("订单ID格式错误")
            finish()
            return
        }

        // 标记是否已显示错误，避免重复弹窗
        val errorShown = Ref.BooleanRef()
        // The last error text is kept in this box, shared with errorShown, so that the finally
        // handler receives the same message the user saw.
        val pendingErrorTip = Ref.ObjectRef<String?>()

        // Uses page-level loading instead of the modal loading used by pay and cancel, and hands
        // the shared boxes to the retry handler that runs when the request ends.
        lifecycleScope.http(
            request = { profileService.getOrderDetail(orderIdLong) },
            response = { response ->
                TddLogger.d(TAG, "getOrderDetail 返回: success=${response.success}, code=${response.code}, message=${response.message}, data=${response.data}")
                handleApiResponse(
                    response = response,
                    onSuccess = { data ->
                        // 成功：更新UI
                        if (data == null) return@handleApiResponse
                        // Ends the loading or error view of an earlier failed load before binding.
                        LoadOrderDetailSuccessHandler(this, orderId)(data)
                    },
                    onError = { apiMessage ->
                        // 失败：弹出提示
                        errorShown.element = true
                        val errorTip = apiMessage.orEmpty().ifBlank { "获取订单详情失败" }
                        pendingErrorTip.element = errorTip
                        ToastUtils.show(errorTip)
                    }
                )
            },
            error = { throwable ->
                // 失败：弹出提示（仅在尚未显示错误时）
                if (!errorShown.element) {
                    // ifBlank covers an empty message and the elvis covers a null one, so both
                    // give the same fallback text.
                    val errorMessage = throwable.message?.ifBlank { "获取订单详情失败" } ?: "获取订单详情失败"
                    errorShown.element = true
                    pendingErrorTip.element = errorMessage
                    ToastUtils.show(errorMessage)
                }
            },
            loadingPolicy = LoadingPolicy.PAGE,
            loadingHost = this,
            // After a failed load the error view offers a retry of the same order.
            onFinally = LoadOrderDetailRetryHandler(errorShown, this, pendingErrorTip, orderId)
        )
    }

    /**
     * 绑定订单详情数据到UI
     *
     * @param detail 订单详情数据
     * @param fallbackOrderId 兜底订单ID
     */
    internal fun bindOrderDetail(detail: OrderDetailResponse, fallbackOrderId: String) {
        // The order id is a number turned into text. When it is null it becomes "", which picks
        // the fallback: null plus fallback "1024" gives "1024".
        val orderId = detail.orderId?.toString().orEmpty().ifBlank { fallbackOrderId }
        val orderTime = detail.gmtCreate.orEmpty()
        // A missing or empty item list is replaced by one synthetic item, so the product list
        // never renders empty.
        val orderItems = detail.itemList.orEmpty().ifEmpty {
            buildFallbackOrderItems()
        }
        currentActualAmount = MoneyFormatUtils.orZero(detail.actualAmount)
        // Prefers the first item not marked free, where free == null counts as not free. For
        // [gift(free=true), A(free=false)] this picks A, and for [gift] alone it picks the gift.
        val mainItem = orderItems.firstOrNull { it.free != true } ?: orderItems.firstOrNull()
        currentItemId = detail.itemId ?: mainItem?.itemId ?: 0
        // ifBlank { null } turns a blank name into null, so the elvis applies to blank and null
        // names alike.
        currentProductName = mainItem?.itemName?.ifBlank { null } ?: "订单商品"
        currentProduct = mainItem?.product.orEmpty()

        // Items, then prices, then order info. The countdown is restarted inside bindOrderInfo, so
        // every reload rebinds it.
        bindOrderItems(orderItems)
        bindPriceInfo(detail, orderItems)
        bindOrderInfo(orderId, orderTime, detail.useCoupon == true, detail.couponValidTo)
    }

    private fun bindOrderItems(orderItems: List<OrderDetailItemResponse>) {
        orderProductAdapter.submitList(orderItems)
    }

    /**
     * Builds a single item with quantity 1 and all three prices set to currentActualAmount.
     */
    private fun buildFallbackOrderItems(): List<OrderDetailItemResponse> {
        val productName = currentProductName.ifBlank { "订单商品" }
        return listOf(
            OrderDetailItemResponse(
                itemName = productName,
                free = false,
                quantity = 1,
                paymentPrice = currentActualAmount,
                price = currentActualAmount,
                originalPrice = currentActualAmount
            )
        )
    }

    /**
     * Amounts are passed through MoneyFormatUtils before display. The gift row appears when any
     * item has free == true, and the coupon row only when useCoupon is true.
     */
    private fun bindPriceInfo(
        detail: OrderDetailResponse,
        orderItems: List<OrderDetailItemResponse>
    ) {
        val totalAmountRaw = MoneyFormatUtils.orZero(detail.totalAmount)
        val actualAmountRaw = MoneyFormatUtils.orZero(detail.actualAmount)
        val discountAmountRaw = MoneyFormatUtils.nonNegative(MoneyFormatUtils.orZero(detail.discountAmount))
        val hasGiftProduct = orderItems.any { it.free == true }
        val hasCouponDiscount = detail.useCoupon == true

        binding.pendingPaymentOrderPriceView.tvPendingPaymentOrderTotal.text =
            MoneyFormatUtils.toYuan(totalAmountRaw)
        binding.pendingPaymentOrderPriceView.layoutPendingPaymentGiftProduct.visibility =
            if (hasGiftProduct) View.VISIBLE else View.GONE
        // The gift row always shows an amount formatted from 0, whatever the items contain.
        binding.pendingPaymentOrderPriceView.tvPendingPaymentGiftProduct.text = MoneyFormatUtils.toYuan(0)

        if (hasCouponDiscount) {
            binding.pendingPaymentOrderPriceView.layoutPendingPaymentCouponDiscount.visibility =
                View.VISIBLE
            binding.pendingPaymentOrderPriceView.tvPendingPaymentCouponName.text =
                formatPendingPaymentCouponName(detail.couponName)
            binding.pendingPaymentOrderPriceView.tvPendingPaymentCouponDiscount.text =
                MoneyFormatUtils.toCouponDiscount(discountAmountRaw)
        } else {
            binding.pendingPaymentOrderPriceView.layoutPendingPaymentCouponDiscount.visibility =
                View.GONE
        }

        binding.pendingPaymentOrderPriceView.tvPendingPaymentActualPayment.text =
            MoneyFormatUtils.toPlainAmount(actualAmountRaw)
    }

    /**
     * A couponValidTo that is missing or unparseable turns into null, and the countdown is then
     * hidden.
     */
    private fun bindOrderInfo(
        orderId: String,
        orderTime: String,
        useCoupon: Boolean,
        couponValidTo: String?
    ) {
        binding.pendingPaymentOrderInfoView.tvPendingPaymentOrderNumber.text = orderId
        binding.pendingPaymentOrderInfoView.tvPendingPaymentOrderTime.text = orderTime

        val couponValidToTime = parseDate(couponValidTo.orEmpty())?.time
        updatePendingPaymentCouponCountdown(useCoupon, couponValidToTime)
    }

    /**
     * Any earlier timer is stopped first so that reloads never leave two timers writing to the
     * same view.
     */
    private fun updatePendingPaymentCouponCountdown(useCoupon: Boolean, couponValidToMillis: Long?) {
        stopPendingPaymentCouponCountdown()

        if (!useCoupon || couponValidToMillis == null) {
            binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.visibility =
                View.GONE
            return
        }

        // For example, a coupon valid for two more hours leaves 7,200,000 ms and starts the
        // ticking countdown.
        val remainingMillis = couponValidToMillis - System.currentTimeMillis()
        // At zero or below, the fixed expired text is shown instead of a countdown.
        if (remainingMillis <= 0L) {
            binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.visibility =
                View.VISIBLE
            binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.text =
                getString(R.string.order_discount_expired)
            return
        }

        // Exactly 259,200,000 ms or more left hides the countdown entirely.
        if (remainingMillis >= THREE_DAYS_MILLIS) {
            binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.visibility =
                View.GONE
            return
        }

        binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.visibility =
            View.VISIBLE
        startPendingPaymentCouponCountdown(remainingMillis)
    }

    private fun startPendingPaymentCouponCountdown(remainingMillis: Long) {
        // Ticks once per second. onTick fires right after start, so the text appears without
        // waiting a full second.
        pendingPaymentCountDownTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.text =
                    formatPendingPaymentCouponCountdown(millisUntilFinished)
            }

            // The expired text replaces the last tick, and the finished timer's reference is
            // dropped.
            override fun onFinish() {
                binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.visibility =
                    View.VISIBLE
                binding.pendingPaymentOrderInfoView.tvPendingPaymentCouponCountdown.text =
                    getString(R.string.order_discount_expired)
                stopPendingPaymentCouponCountdown()
            }
        }.start()
    }

    private fun stopPendingPaymentCouponCountdown() {
        pendingPaymentCountDownTimer?.cancel()
        pendingPaymentCountDownTimer = null
    }

    /**
     * Integer division drops partial seconds. For example, 90,061,000 ms is 90,061 s, which
     * formats as " 1天01:01:01", while 3,725,000 ms formats as " 01:02:05".
     */
    internal fun formatPendingPaymentCouponCountdown(millisUntilFinished: Long): String {
        val totalSeconds = millisUntilFinished / 1000
        val days = totalSeconds / 86400
        val hours = (totalSeconds % 86400) / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        val countdownText = if (days >= 1) {
            String.format(" %d天%02d:%02d:%02d", days, hours, minutes, seconds)
        } else {
            String.format(" %02d:%02d:%02d", hours, minutes, seconds)
        }

        return getString(R.string.countdown_prefix) + countdownText
    }

    /**
     * Strips a leading "已购" and adds it back, so the prefix appears once: both "满减券" and "已购满减券"
     * give "已购满减券". A blank name uses the string resource.
     */
    private fun formatPendingPaymentCouponName(couponName: String?): String {
        val normalizedName = couponName?.trim().orEmpty()
        if (normalizedName.isBlank()) {
            return getString(R.string.purchased_coupon_discount)
        }
        val suffix = normalizedName.removePrefix("已购")
        return "已购$suffix"
    }

    /**
     * Uses the device's default locale and time zone. Any parse failure, caught by runCatching,
     * yields null instead of throwing.
     */
    private fun parseDate(dateText: String): Date? {
        if (dateText.isBlank()) return null
        return runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateText)
        }.getOrNull()
    }

    /**
     * Copies the text currently shown, so nothing is copied before bindOrderInfo has filled it.
     */
    private fun copyPendingPaymentOrderNumber() {
        val orderNumber = binding.pendingPaymentOrderInfoView.tvPendingPaymentOrderNumber.text.toString()
        if (orderNumber.isBlank()) return

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("order_number", orderNumber))
        ToastUtils.show("已复制订单号")
    }

    /**
     * Stopping the timer here keeps onTick from writing to views of a destroyed activity. The
     * WeChat helper call runs before the base class teardown.
     */
    override fun onDestroy() {
        stopPendingPaymentCouponCountdown()
        WechatPayHelper.clearPendingCallbackForOwner(this)
        super.onDestroy()
    }

    /**
     * payMode is the value sent under "payMode" in the pay request. The enum also chooses the
     * prepay branch and the error texts.
     */
    internal enum class PayChannel(val payMode: String) {
        ALIPAY("ALIPAY"),
        WECHAT("WECHAT")
    }
}
