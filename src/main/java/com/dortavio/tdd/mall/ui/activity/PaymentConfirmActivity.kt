/*
 * Shows an order confirmation page for one item and takes its payment by Alipay, WeChat Pay or
 * coin balance. The item arrives as JSON in the launch intent. initData parses it, renders the
 * price and coupon, and starts watching the wallet balance from TuDouCoinViewModel. The checked
 * pay row then decides the path. Third-party channels create a prepay order and launch the
 * matching SDK. The coin channel either spends coins directly or recharges a coin package through
 * a chosen third-party channel. isPaying and the confirm button's enabled state are switched
 * together by setPayingState and stay set until a server reply or SDK callback clears them. Any
 * completed payment finishes this page and opens the success page.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.util.CommonAlertDialog
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ActivityPaymentConfirmBinding
import com.dortavio.tdd.mall.payment.AlipayHelper
import com.dortavio.tdd.mall.payment.WechatPayHelper
import com.dortavio.tdd.mall.presentation.viewmodel.TuDouCoinViewModel
import com.dortavio.tdd.mall.ui.dialog.PaymentMethodDialog
import com.dortavio.tdd.mall.ui.event.MallPurchaseRefreshCenter
import com.dortavio.tdd.mall.ui.event.OrderListRefreshCenter
import com.dortavio.tdd.network.service.CoinPackage
import com.dortavio.tdd.network.service.ItemDetailResponse
import com.dortavio.tdd.network.service.OrderPrepayData
import com.dortavio.tdd.network.service.ProfileService
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentConfirmActivity : Hilt_PaymentConfirmActivity() {

    companion object {
        /**
         * Intent extra key that actionStart writes the item JSON under and parseItemDetail reads
         * it back from.
         */
        private const val EXTRA_ITEM_DETAIL = "item_detail"
        private const val TAG = "PaymentConfirmActivity"
        /**
         * Fragment tag used both to show the recharge method dialog and to detect one already
         * showing, so a second tap cannot stack another dialog.
         */
        private const val PAYMENT_METHOD_DIALOG_TAG = "CoinOrderPaymentMethodDialog"
        private const val TIP_PAY_CONFIG_MISSING = "支付配置缺失，请联系管理员"

        /**
         * Serializes the item with Gson into a single string extra. The receiving side must
         * deserialize it with a matching ItemDetailResponse shape, otherwise parseItemDetail fails
         * and closes the page.
         */
        fun actionStart(context: Context, itemDetail: ItemDetailResponse) {
            val intent = Intent(context, PaymentConfirmActivity::class.java)
            intent.putExtra(EXTRA_ITEM_DETAIL, Gson().toJson(itemDetail))
            context.startActivity(intent)
        }
    }

    internal lateinit var binding: ActivityPaymentConfirmBinding
    /**
     * Stays null when the extra is missing or unparsable. Every pay path checks it again before
     * building a request.
     */
    private var itemDetail: ItemDetailResponse? = null
    /**
     * Re-entry guard read by each pay* method. Only setPayingState changes it, keeping it in step
     * with the confirm button's enabled state.
     */
    private var isPaying: Boolean = false
    private val profileService: ProfileService by lazy {
        createProfileService()
    }
    internal val coinViewModel: TuDouCoinViewModel by viewModels()
    /**
     * Latest balance pushed by the view model. It is the first source getEffectiveBalance
     * consults.
     */
    internal var walletBalance: Int? = null
    /**
     * Index into the ON_SHELF package list only, not the raw list. It is shared by the
     * recommendation cards and by getSelectedCoinRechargePackage, so both refer to the same
     * package.
     */
    private var selectedRecommendPackageIndex: Int = 0
    /**
     * Makes the first balance emission only record the value, without redrawing the
     * insufficient-balance UI. loadProductData has already drawn that UI from the item's own data.
     */
    internal var skipFirstWalletEmission: Boolean = true

    private enum class ApiOrderStatus {
        PENDING_PAYMENT,
        COMPLETED
    }

    /** 统一支付通道类型 */
    internal enum class PayChannel(val payMode: String) {
        ALIPAY("ALIPAY"),
        WECHAT("WECHAT"),
        TUDOU("TUDOU")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned before super.onCreate so that getLayoutView, which reads the
        // lateinit binding, cannot hit an uninitialized property if it is called during
        // super.onCreate.
        binding = ActivityPaymentConfirmBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        setupListeners()
        setupPaymentMethodSelection()
        setupSystemBackPressedHandler()
    }

    override fun initData() {
        super.initData()

        parseItemDetail()
        // parseItemDetail has already called finish() in this case. Returning here avoids
        // rendering, registering SDKs or loading the balance for a page that is closing.
        if (itemDetail == null) return

        loadProductData()
        registerAlipayAppIdIfNeeded()
        registerWechatAppIdIfNeeded()
        observeCoinState()
        // Starts the balance fetch after the collector above is launched, so the result flows
        // through observeCoinState into walletBalance.
        coinViewModel.getWalletBalance()
    }

    private fun parseItemDetail() {
        // 解析并缓存套餐详情，后续支付接口会把 itemDetail.id 透传给后端做下单。
        val json = intent.getStringExtra(EXTRA_ITEM_DETAIL)
        // A missing or blank extra and a Gson failure end the same way: a toast, finish(), and
        // itemDetail left null.
        if (json.isNullOrBlank()) {
            ToastUtils.show(getString(R.string.alipay_invalid_item_id))
            finish()
            return
        }

        itemDetail = try {
            Gson().fromJson(json, ItemDetailResponse::class.java)
        } catch (e: Exception) {
            TddLogger.e(TAG, "Failed to parse ItemDetailResponse", e)
            null
        }

        if (itemDetail == null) {
            ToastUtils.show(getString(R.string.alipay_invalid_item_id))
            finish()
            return
        }
    }

    /**
     * The collector restarts every time the page returns to STARTED. If uiState replays the
     * current value, it equals the stored walletBalance, and the nextBalance != previousBalance
     * check skips a redundant redraw.
     */
    private fun observeCoinState() {
        // 仅在页面前台收集余额。
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                coinViewModel.uiState.collect { state ->
                    val nextBalance = state.balance
                    val previousBalance = walletBalance
                    // The new value is stored before the skip check, so even the skipped first
                    // emission updates what getEffectiveBalance returns.
                    walletBalance = nextBalance

                    if (skipFirstWalletEmission) {
                        skipFirstWalletEmission = false
                        return@collect
                    }

                    // A null balance or an unchanged one leaves the UI alone. Example: 120 then
                    // 120 does nothing, while 120 then 80 refreshes the button text and the
                    // insufficient-balance panel.
                    if (nextBalance != null && nextBalance != previousBalance) {
                        updateTuDouInsufficientVisibility()
                    }
                }
            }
        }
    }

    /**
     * Falls back in order: live wallet balance, then the balance carried by the item, then the
     * view model's current state, then 0. Example: walletBalance null and itemDetail.coinBalance
     * 120 gives 120.
     */
    internal fun getEffectiveBalance(): Int {
        return walletBalance ?: itemDetail?.coinBalance ?: coinViewModel.uiState.value.balance ?: 0
    }

    /**
     * 更新土豆币不足提示文案：强调"余额不足/推荐充值档位"。
     */
    private fun updateInsufficientTipText() {
        val balance = getEffectiveBalance()
        // A price that does not parse as an integer, such as "9.9", becomes 0. Every balance then
        // counts as sufficient for coin payment.
        val price = getCurrentPrice().toIntOrNull() ?: 0
        // The shortfall is never shown as negative. Price 300 with balance 120 gives 180, and
        // balance 500 gives 0.
        val insufficient = (price - balance).coerceAtLeast(0)

        val text = "余额不足，还需" +
            insufficient +
            "土豆币，已为你推荐最佳充值档位"

        val spannable = SpannableString(text)
        // The highlight runs from the first "还需" through the following "土豆币", so it covers the
        // shortfall number. indexOf returns -1 when text is missing, and the range check then
        // skips the span.
        val start = text.indexOf("还需", 0)
        val end = text.indexOf("土豆币", start) + "土豆币".length
        if (start in 0..<end) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF8046")),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.layoutInsufficient.tvInsufficientTip.text = spannable
    }

    /**
     * Recomputed after every method switch and every balance change. The panel is visible only
     * when coin payment is checked and the balance is below the integer price.
     */
    internal fun updateTuDouInsufficientVisibility() {
        val balance = getEffectiveBalance()
        val price = getCurrentPrice().toIntOrNull() ?: 0
        val shouldShow = binding.cbTuDou.isChecked && balance < price

        // Only the coin channel's button label depends on the balance. The other channels keep the
        // label set by updatePayButtonText.
        if (binding.cbTuDou.isChecked) {
            updateTuDouPayButtonText()
        }
        // The tip text is refreshed even when the panel stays hidden, so it is already current
        // when the panel next appears.
        updateInsufficientTipText()
        if (shouldShow) {
            binding.layoutInsufficient.llTuDouInsufficient.visibility = View.VISIBLE
            // Package cards are rebuilt only when the panel is shown, which keeps their click
            // listeners bound to the latest package list.
            updateCoinPackageDisplay()
        } else {
            binding.layoutInsufficient.llTuDouInsufficient.visibility = View.GONE
        }
    }

    /**
     * 更新土豆币套餐显示
     *
     * 当前 UI 骨架只有两路“推荐卡片”，因此仅填充前两档数据。
     * 若只有 1 档数据：展示第1档，第2档占位不展示。
     */
    private fun updateCoinPackageDisplay() {
        // Only packages whose status equals ON_SHELF, ignoring case, are shown.
        // getSelectedCoinRechargePackage applies the same filter, so the card indices match the
        // package it picks.
        val packageList = (itemDetail?.coinPackageList ?: emptyList())
            .filter { it.status.equals("ON_SHELF", ignoreCase = true) }
        if (packageList.isEmpty()) {
            binding.layoutInsufficient.llRecharge1.visibility = View.GONE
            binding.layoutInsufficient.llRecharge2.visibility = View.GONE
            binding.layoutInsufficient.viewRechargeDivider.visibility = View.GONE
            // With no packages the saved index resets to 0, so a later list starts from its first
            // card.
            selectedRecommendPackageIndex = 0
            return
        }

        val firstPkg = packageList.firstOrNull()

        if (firstPkg != null) {
            binding.layoutInsufficient.llRecharge1.visibility = View.VISIBLE
            binding.layoutInsufficient.tvRecharge1Name.text = firstPkg.packageName
            binding.layoutInsufficient.tvRecharge1Price.text = "${firstPkg.price}元"
            binding.layoutInsufficient.llRecharge1.setOnClickListener {
                // The click listener captures this call's list size, so tapping a card clamps the
                // index against the list that was on screen when the card was bound.
                updateRechargeSelection(0, packageList.size)
            }
        }

        // 默认清空第二组点击，避免重复绑定
        binding.layoutInsufficient.llRecharge2.setOnClickListener(null)

        if (packageList.size > 1) {
            val secondPkg = packageList[1]
            binding.layoutInsufficient.llRecharge2.visibility = View.VISIBLE
            binding.layoutInsufficient.tvRecharge2Name.text = secondPkg.packageName
            binding.layoutInsufficient.tvRecharge2Price.text = "${secondPkg.price}元"
            binding.layoutInsufficient.viewRechargeDivider.visibility = View.VISIBLE
            binding.layoutInsufficient.llRecharge2.setOnClickListener {
                updateRechargeSelection(1, packageList.size)
            }
        } else {
            // 关键：占位但不展示，保持布局
            binding.layoutInsufficient.llRecharge2.visibility = View.INVISIBLE
            binding.layoutInsufficient.viewRechargeDivider.visibility = View.GONE
        }

        // Re-applies the saved choice after a rebuild, clamped to the current list. A choice of
        // the second card survives only while at least two packages remain.
        updateRechargeSelection(selectedRecommendPackageIndex, packageList.size)
    }

    private fun updateRechargeSelection(targetIndex: Int, packageCount: Int) {
        // Only two cards exist, so the index is clamped to 0 or 1. Example: target 5 with 3
        // packages gives 1, and target 1 with 1 package gives 0.
        val safeIndex = if (packageCount <= 1) {
            0
        } else {
            targetIndex.coerceIn(0, 1)
        }
        selectedRecommendPackageIndex = safeIndex
        binding.layoutInsufficient.llRecharge1.isSelected = safeIndex == 0
        // The second card can be marked selected only when a second package exists, even if
        // safeIndex were 1.
        binding.layoutInsufficient.llRecharge2.isSelected = packageCount > 1 && safeIndex == 1
    }

    private fun setupListeners() {
        // 触发支付链路：先做拦截判断，再进入对应支付通道。
        binding.btnConfirmPay.setOnClickListener {
            onConfirmPayClick()
        }

        // 券入口留占位，当前阶段不做详细交互。
        binding.cardCoupon.setOnClickListener { }

        // 余额不足提示区“去充值”直达土豆币中心页。
        binding.layoutInsufficient.llGoToRecharge.setOnClickListener {
            // Opens the coin center page on top of this one without finishing it. The balance
            // collector refreshes the UI when this page returns to the foreground.
            MyTuDouCoinActivity.actionStart(this)
        }
    }

    private fun setupSystemBackPressedHandler() {
        // Registered with this activity as lifecycle owner, so the system back gesture opens the
        // exit dialog instead of closing the page. finish() in the dialog is the only way out
        // through back.
        onBackPressedDispatcher.addCallback(this) {
            showExitConfirmDialog()
        }
    }

    override fun onBackClick() {
        showExitConfirmDialog()
    }

    /**
     * Keep-submitting does nothing and leaves the page open. Leave calls finish(), which also
     * reaches onDestroy and clears any pending WeChat callback.
     */
    private fun showExitConfirmDialog() {
        CommonAlertDialog.show(
            context = this,
            icon = R.mipmap.ic_not_submit,
            title = "",
            message = getString(R.string.payment_confirm_exit_unpaid_message),
            positiveText = getString(R.string.payment_confirm_exit_continue_submit),
            negativeText = getString(R.string.payment_confirm_exit_leave),
            onPositiveClick = {},
            onNegativeClick = { finish() }
        )
    }

    /**
     * 设置支付方式选择功能
     */
    private fun setupPaymentMethodSelection() {
        // 初始化支付方式选择状态
        binding.cbWechat.isChecked = false
        // Alipay starts checked, so onConfirmPayClick always has a method unless this state is
        // changed elsewhere.
        binding.cbAlipay.isChecked = true  // 默认选择支付宝
        binding.cbTuDou.isChecked = false

        // 设置复选框为只读状态，避免用户直接点击
        binding.cbAlipay.isClickable = false
        binding.cbWechat.isClickable = false
        binding.cbTuDou.isClickable = false

        // 设置整行点击事件
        binding.llAliPay.setOnClickListener {
            selectAlipay()
        }

        binding.llWeChatPay.setOnClickListener {
            selectWechat()
        }

        // 土豆币支付方式点击事件
        binding.llTuDouPay.setOnClickListener {
            selectTuDouPay()
        }
    }

    /**
     * 选择土豆币支付
     */
    private fun selectTuDouPay() {
        // Unlike the other two select methods, the button label here depends on the balance rather
        // than on the price.
        binding.cbTuDou.isChecked = true
        binding.cbAlipay.isChecked = false
        binding.cbWechat.isChecked = false

        updateTuDouPayButtonText()
        updateTuDouInsufficientVisibility()
    }

    /**
     * 选择支付宝支付
     */
    private fun selectAlipay() {
        binding.cbAlipay.isChecked = true
        binding.cbWechat.isChecked = false
        binding.cbTuDou.isChecked = false

        // 更新按钮文案
        val currentPrice = getCurrentPrice()
        updatePayButtonText(getString(R.string.alipay), currentPrice)
        updateTuDouInsufficientVisibility()
    }

    /**
     * 选择微信支付
     */
    private fun selectWechat() {
        binding.cbWechat.isChecked = true
        binding.cbAlipay.isChecked = false
        binding.cbTuDou.isChecked = false

        // 更新按钮文案
        val currentPrice = getCurrentPrice()
        updatePayButtonText(getString(R.string.wechat_pay), currentPrice)
        updateTuDouInsufficientVisibility()
    }

    /**
     * A blank app id only logs, shows a toast and skips registration. The page stays usable, and
     * later pay attempts rely on their own checks.
     */
    private fun registerAlipayAppIdIfNeeded() {
        val appId = resolveAlipayAppId()
        if (appId.isBlank()) {
            TddLogger.e(TAG, "registerAlipayAppIdIfNeeded failed: ALIPAY_APP_ID is blank")
            ToastUtils.show(TIP_PAY_CONFIG_MISSING)
            return
        }
        // Runs once per initData, after the item parsed and before any pay button tap can reach
        // the Alipay SDK.
        AlipayHelper.registerApp(this, appId)
    }

    private fun registerWechatAppIdIfNeeded() {
        val appId = resolveWechatAppId()
        if (appId.isBlank()) {
            TddLogger.e(TAG, "registerWechatAppIdIfNeeded failed: WECHAT_APP_ID is blank")
            ToastUtils.show(TIP_PAY_CONFIG_MISSING)
            return
        }
        WechatPayHelper.registerApp(this, appId)
    }

    private fun resolveAlipayAppId(): String {
        // Returns a fixed literal after trimming. Registration and the WeChat checks treat a blank
        // result as a missing configuration.
        return "YOUR_ALIPAY_APP_ID".trim()
    }

    internal fun resolveWechatAppId(): String {
        return "YOUR_WECHAT_APP_ID".trim()
    }

    /**
     * Passed to buildPayReqParams as the default merchant id, used when the prepay data does not
     * supply one.
     */
    internal fun resolveWechatMerchantId(): String {
        return "YOUR_WECHAT_MCH_ID".trim()
    }

    /**
     * 获取当前价格
     */
    private fun getCurrentPrice(): String {
        // Strips a leading currency symbol if present. loadProductData writes the bare number
        // without a symbol, so in practice the text is returned unchanged.
        return binding.tvCurrentPrice.text.toString()
            .removePrefix(getString(com.dortavio.tdd.core.ui.R.string.core_ui_currency_symbol_yuan))
    }

    /**
     * 更新支付按钮文案
     * @param paymentMethod 支付方式名称
     * @param price 当前价格
     */
    private fun updatePayButtonText(paymentMethod: String, price: String) {
        val currencySymbol = getString(com.dortavio.tdd.core.ui.R.string.core_ui_currency_symbol_yuan)
        // Example: method "支付宝", symbol "¥" and price "99" give "支付宝 ¥99".
        binding.btnConfirmPay.text = "$paymentMethod $currencySymbol$price"
    }

    /**
     * 更新土豆币支付按钮文案
     * 余额不足时显示"充值并支付"
     */
    private fun updateTuDouPayButtonText() {
        val balance = getEffectiveBalance()
        val price = getCurrentPrice().toIntOrNull() ?: 0
        // Equality counts as enough. Balance 300 against price 300 shows the direct coin-pay
        // label, not recharge-and-pay.
        binding.btnConfirmPay.text = if (balance >= price) {
            getString(R.string.tudou_coin_pay)
        } else {
            getString(R.string.recharge_and_pay)
        }
    }

    /**
     * 加载商品数据
     */
    private fun loadProductData() {
        // 入场数据只做展示渲染，不在这里触发页面跳转或支付动作。
        itemDetail?.let { detail ->
            // 设置商品标题
            binding.tvProductTitle.text = detail.name

            // 设置商品描述
            binding.tvProductDesc.text = if (detail.description.isNullOrBlank()) "" else detail.description

            // 设置现价
            val currentPrice = if (detail.useCoupon && detail.priceAfterDiscount != null) {
                detail.priceAfterDiscount
            } else {
                detail.price
            }
            binding.tvCurrentPrice.text = currentPrice.toString()
            // Drawn once here, because observeCoinState skips the first balance emission.
            updateInsufficientTipText()

            // 设置原价（有才展示，避免空模板）
            val originalPrice = detail.originalPrice
            val currencySymbol = getString(com.dortavio.tdd.core.ui.R.string.core_ui_currency_symbol_yuan)
            // An original price of 0 or less hides the view and clears its text, so no empty
            // strikethrough template appears.
            if (originalPrice > 0) {
                binding.tvOriginalPrice.visibility = View.VISIBLE
                binding.tvOriginalPrice.text = "$currencySymbol$originalPrice"
                // The strikethrough bit is OR-ed into the existing paint flags, so other flags
                // already set on the paint are kept.
                binding.tvOriginalPrice.paint.flags = binding.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvOriginalPrice.paint.isAntiAlias = true
            } else {
                binding.tvOriginalPrice.visibility = View.GONE
                binding.tvOriginalPrice.text = ""
            }

            // 设置优惠券信息（有才展示，避免空模板）
            val hasCouponInfo = detail.useCoupon &&
                detail.userCouponId != null &&
                !detail.couponName.isNullOrBlank() &&
                detail.discountAmount != null
            if (hasCouponInfo) {
                binding.cardCoupon.visibility = View.VISIBLE
                binding.tvCouponInfo.text = "${detail.couponName} -\u00a5 ${detail.discountAmount}"
            } else {
                binding.cardCoupon.visibility = View.GONE
            }

            // 在UI数据加载完成后更新按钮文案
            val price = currentPrice.toString()
            // Uses whichever method is checked at this point, so the label matches the selection
            // even if rendering runs after a switch.
            if (binding.cbAlipay.isChecked) {
                updatePayButtonText(getString(R.string.alipay), price)
            } else if (binding.cbWechat.isChecked) {
                updatePayButtonText(getString(R.string.wechat_pay), price)
            } else if (binding.cbTuDou.isChecked) {
                updateTuDouPayButtonText()
            }

            // 设置商品图片
            if (!detail.cover.isNullOrBlank()) {
                binding.ivProductImage.visibility = View.VISIBLE
                Glide.with(this)
                    .load(detail.cover)
                    .into(binding.ivProductImage)
            } else {
                binding.ivProductImage.visibility = View.GONE
                binding.ivProductImage.setImageDrawable(null)
            }
        }
    }

    private fun onConfirmPayClick() {
        // 支付触发口：只认选中态，不做协议勾选校验。
        when {
            binding.cbAlipay.isChecked -> payWithAlipay()
            binding.cbWechat.isChecked -> payWithWechat()
            binding.cbTuDou.isChecked -> payWithTuDou()
            else -> ToastUtils.show(getString(R.string.payment_method_not_selected))
        }
    }

    /**
     * 使用土豆币支付商品/VIP/组合包。
     * 余额足够时直接扣币，余额不足时调起第三方充值下单。
     */
    private fun payWithTuDou() {
        if (isPaying) return
        val detail = itemDetail
        if (detail == null) {
            ToastUtils.show(getString(R.string.alipay_invalid_item_id))
            return
        }

        val balance = getEffectiveBalance()
        val totalPrice = getCurrentPrice().toIntOrNull() ?: 0

        // The coupon id is sent only when the coupon flag is on and the id is positive. An id of 0
        // or below is dropped from the request.
        val userCouponId = detail.userCouponId?.takeIf { detail.useCoupon && it > 0 }

        // Enough balance pays with coins directly and sends no package. Otherwise the user must
        // first pick a third-party channel to buy the selected package.
        if (balance >= totalPrice) {
            requestCoinPayAndPay(
                itemId = detail.id,
                userCouponId = userCouponId,
                packageId = null,
                payChannel = PayChannel.TUDOU
            )
        } else {
            showCoinRechargePaymentDialog(
                itemId = detail.id,
                userCouponId = userCouponId
            )
        }
    }

    private fun showCoinRechargePaymentDialog(itemId: Int, userCouponId: Int?) {
        if (supportFragmentManager.findFragmentByTag(PAYMENT_METHOD_DIALOG_TAG) != null) {
            return
        }
        // Without any on-shelf package there is nothing to recharge, so no dialog opens and the
        // paying state is left untouched.
        val selectedPackage = getSelectedCoinRechargePackage() ?: run {
            ToastUtils.show("暂无可充值档位")
            return
        }

        val dialog = PaymentMethodDialog.newInstance()
        dialog.setDefaultPaymentMethod(PaymentMethodDialog.PaymentMethod.ALIPAY)
        // The dialog shows the package price, not the item price, because that package is what the
        // third-party channel charges.
        dialog.setOrderAmount(selectedPackage.price.toDouble())
        dialog.setOnPaymentMethodSelectedListener { method ->
            val payChannel = when (method) {
                PaymentMethodDialog.PaymentMethod.ALIPAY -> PayChannel.ALIPAY
                PaymentMethodDialog.PaymentMethod.WECHAT -> PayChannel.WECHAT
            }
            // The package id and chosen channel go to the same coin order request. The server
            // returns either a completed order or prepay data for the SDK.
            requestCoinPayAndPay(
                itemId = itemId,
                userCouponId = userCouponId,
                packageId = selectedPackage.id,
                payChannel = payChannel
            )
        }
        dialog.show(supportFragmentManager, PAYMENT_METHOD_DIALOG_TAG)
    }

    private fun getSelectedCoinRechargePackage(): CoinPackage? {
        val onShelfPackages = (itemDetail?.coinPackageList ?: emptyList())
            .filter { it.status.equals("ON_SHELF", ignoreCase = true) }
        if (onShelfPackages.isEmpty()) {
            return null
        }
        val index = selectedRecommendPackageIndex.coerceIn(0, onShelfPackages.lastIndex)
        return onShelfPackages[index]
    }

    private fun requestCoinPayAndPay(
        itemId: Int,
        userCouponId: Int?,
        packageId: Int?,
        payChannel: PayChannel
    ) {
        // The button is disabled before the request is built. Every server error and thrown error
        // below re-enables it.
        setPayingState(true)
        val requestBody = mutableMapOf<String, Any>(
            "itemId" to itemId
        )
        userCouponId?.let { requestBody["userCouponId"] = it }
        // Example: item 7, no coupon, package 3, WECHAT gives {itemId=7, packageId=3,
        // coinRechargePayMode=WECHAT}. A direct coin payment sends only itemId and, when present,
        // userCouponId.
        packageId?.let { requestBody["packageId"] = it }
        // 只有第三方支付通道才需要指定充值支付通道
        if (payChannel != PayChannel.TUDOU) {
            requestBody["coinRechargePayMode"] = payChannel.payMode
        }
        TddLogger.d(TAG, "[OrderCoinPay] request body=$requestBody")

        lifecycleScope.http(
            request = { profileService.coinPayOrder(requestBody) },
            response = { response ->
                TddLogger.d(TAG, "[OrderCoinPay] response body=$response")
                handleApiResponse(
                    response = response,
                    onSuccess = { data -> data?.let { handleCoinPaySuccess(it, payChannel) } },
                    onError = { message ->
                        setPayingState(false)
                        TddLogger.e(TAG, "[OrderCoinPay] failed: resultCode=${response.code}, message=$message")
                        val failMsg = message?.takeIf { it.isNotBlank() }
                            ?: when (payChannel) {
                                PayChannel.ALIPAY -> getString(R.string.alipay_prepay_request_failed)
                                PayChannel.WECHAT -> getString(R.string.wechat_prepay_request_failed)
                                PayChannel.TUDOU -> getString(R.string.tudou_coin_pay_failed)
                            }
                        ToastUtils.show(failMsg)
                    }
                )
            },
            error = { throwable ->
                setPayingState(false)
                ToastUtils.show(
                    throwable.message?.takeIf { it.isNotBlank() }
                        ?: when (payChannel) {
                            PayChannel.ALIPAY -> getString(R.string.alipay_prepay_request_failed)
                            PayChannel.WECHAT -> getString(R.string.wechat_prepay_request_failed)
                            PayChannel.TUDOU -> getString(R.string.tudou_coin_pay_failed)
                        }
                )
            },
            loadingPolicy = LoadingPolicy.MODAL,
            loadingHost = this@PaymentConfirmActivity
        )
    }

    internal fun handleCoinPaySuccess(data: OrderPrepayData, payChannel: PayChannel) {
        // A completed order means the server settled it, for example fully by coins. No SDK is
        // launched and the page jumps to success.
        if (isOrderCompleted(data)) {
            TddLogger.d(TAG, "[OrderCoinPay] order already completed, skip sdk pay")
            setPayingState(false)
            OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
            navigateToPaymentSuccess()
            return
        }

        when (payChannel) {
            PayChannel.TUDOU -> {
                setPayingState(false)
                OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
                navigateToPaymentSuccess()
            }

            PayChannel.ALIPAY -> {
                // Alipay needs a non-blank signed order string from prepay.info. A blank one
                // aborts with a toast and re-enables the button.
                val orderInfo = data.prepay?.info.orEmpty()
                if (orderInfo.isBlank()) {
                    setPayingState(false)
                    ToastUtils.show(getString(R.string.alipay_prepay_info_missing))
                    return
                }
                // The pending-payment refresh fires before the SDK opens, so order lists can show
                // the unpaid order even if the user abandons the checkout.
                OrderListRefreshCenter.notifyPendingPaymentShouldRefresh()
                payWithAlipayOrderInfo(orderInfo)
            }

            PayChannel.WECHAT -> {
                // A null result means the prepay data could not form a WeChat request, and the
                // flow stops with a toast.
                val payReqParams = WechatPayHelper.buildPayReqParams(
                    prepay = data.prepay,
                    defaultAppId = resolveWechatAppId(),
                    defaultMerchantId = resolveWechatMerchantId()
                )
                if (payReqParams == null) {
                    setPayingState(false)
                    ToastUtils.show(getString(R.string.wechat_prepay_info_missing))
                    return
                }
                OrderListRefreshCenter.notifyPendingPaymentShouldRefresh()
                // The button stays disabled until handleWechatPayResult receives the SDK callback.
                WechatPayHelper.pay(
                    activity = this,
                    appId = resolveWechatAppId(),
                    params = payReqParams
                ) { result ->
                    handleWechatPayResult(result)
                }
            }
        }
    }

    /**
     * 使用支付宝支付商品/VIP/组合包。
     * 先创建后端预支付单，再拿返回的 SDK 签名串拉起支付宝收银台。
     */
    private fun payWithAlipay() {
        // The guard makes a second tap a no-op while a request or SDK checkout is still open.
        if (isPaying) return
        val detail = itemDetail
        if (detail == null) {
            ToastUtils.show(getString(R.string.alipay_invalid_item_id))
            return
        }

        val pricePayable = if (detail.useCoupon && detail.priceAfterDiscount != null) {
            detail.priceAfterDiscount ?: detail.price
        } else {
            detail.price
        }

        // 仅 useCoupon 且 userCouponId 大于 0 时传券。
        val userCouponId = detail.userCouponId?.takeIf { detail.useCoupon && it > 0 }
        // "quantity" is the number of items bought (one); the server prices the order itself.
        requestPrepayAndPay(
            itemId = detail.id,
            userCouponId = userCouponId,
            quantity = 1,
            payChannel = PayChannel.ALIPAY
        )
    }

    /**
     * 使用微信支付商品/VIP/组合包。
     */
    private fun payWithWechat() {
        if (isPaying) return

        // Checks run cheapest first: configuration, then app installed, then supported version.
        // Each failure returns before setPayingState, so the button stays enabled.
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

        val detail = itemDetail
        if (detail == null) {
            ToastUtils.show(getString(R.string.alipay_invalid_item_id))
            return
        }

        val pricePayable = if (detail.useCoupon && detail.priceAfterDiscount != null) {
            detail.priceAfterDiscount ?: detail.price
        } else {
            detail.price
        }

        val userCouponId = detail.userCouponId?.takeIf { detail.useCoupon && it > 0 }
        requestPrepayAndPay(
            itemId = detail.id,
            userCouponId = userCouponId,
            quantity = 1,
            payChannel = PayChannel.WECHAT
        )
    }

    /**
     * 统一处理第三方预支付创建后的拉起链路。
     */
    private fun requestPrepayAndPay(
        itemId: Int,
        userCouponId: Int?,
        quantity: Int,
        payChannel: PayChannel
    ) {
        // Unlike the coin request, this body always carries quantity and payMode. Example: item 7,
        // coupon 12, ALIPAY gives {itemId=7, quantity=1, payMode=ALIPAY, userCouponId=12}.
        setPayingState(true)
        val requestBody = mutableMapOf<String, Any>(
            "itemId" to itemId,
            "quantity" to quantity,
            "payMode" to payChannel.payMode
        )
        userCouponId?.let { requestBody["userCouponId"] = it }
        TddLogger.d(TAG, "[OrderPrepay] request body=$requestBody")

        lifecycleScope.http(
            request = { profileService.createOrderPrepay(requestBody) },
            response = { response ->
                TddLogger.d(TAG, "[OrderPrepay] response body=$response")
                handleApiResponse(
                    response = response,
                    onSuccess = { data ->
                        if (data == null) return@handleApiResponse
                        if (isOrderCompleted(data)) {
                            TddLogger.d(TAG, "[OrderPrepay] order completed after success, skip third-party sdk")
                            setPayingState(false)
                            OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
                            navigateToPaymentSuccess()
                        } else {
                            when (payChannel) {
                                PayChannel.ALIPAY -> {
                                    val orderInfo = data.prepay?.info.orEmpty()
                                    if (orderInfo.isBlank()) {
                                        setPayingState(false)
                                        ToastUtils.show(getString(R.string.alipay_prepay_info_missing))
                                    } else {
                                        OrderListRefreshCenter.notifyPendingPaymentShouldRefresh()
                                        payWithAlipayOrderInfo(orderInfo)
                                    }
                                }

                                PayChannel.WECHAT -> {
                                    val payReqParams = WechatPayHelper.buildPayReqParams(
                                        prepay = data.prepay,
                                        defaultAppId = resolveWechatAppId(),
                                        defaultMerchantId = resolveWechatMerchantId()
                                    )
                                    if (payReqParams == null) {
                                        setPayingState(false)
                                        ToastUtils.show(getString(R.string.wechat_prepay_info_missing))
                                    } else {
                                        OrderListRefreshCenter.notifyPendingPaymentShouldRefresh()
                                        WechatPayHelper.pay(
                                            activity = this,
                                            appId = resolveWechatAppId(),
                                            params = payReqParams
                                        ) { result ->
                                            handleWechatPayResult(result)
                                        }
                                    }
                                }

                                // The pay methods here only pass ALIPAY or WECHAT. TUDOU is still
                                // handled so the when covers every channel, and it re-enables the
                                // button.
                                PayChannel.TUDOU -> {
                                    // TUDOU 不走第三方支付，此处忽略
                                    setPayingState(false)
                                    ToastUtils.show(getString(R.string.tudou_coin_pay_failed))
                                }
                            }
                        }
                    },
                    onError = { message ->
                        setPayingState(false)
                        TddLogger.e(TAG, "[OrderPrepay] failed: resultCode=${response.code}, message=$message")
                        val failMsg = message?.takeIf { it.isNotBlank() }
                            ?: when (payChannel) {
                                PayChannel.ALIPAY -> getString(R.string.alipay_prepay_request_failed)
                                PayChannel.WECHAT -> getString(R.string.wechat_prepay_request_failed)
                                PayChannel.TUDOU -> getString(R.string.tudou_coin_pay_failed)
                            }
                        ToastUtils.show(failMsg)
                    }
                )
            },
            error = { throwable ->
                setPayingState(false)
                ToastUtils.show(
                    throwable.message?.takeIf { it.isNotBlank() }
                        ?: when (payChannel) {
                            PayChannel.ALIPAY -> getString(R.string.alipay_prepay_request_failed)
                            PayChannel.WECHAT -> getString(R.string.wechat_prepay_request_failed)
                            PayChannel.TUDOU -> getString(R.string.tudou_coin_pay_failed)
                        }
                )
            },
            loadingPolicy = LoadingPolicy.MODAL,
            loadingHost = this@PaymentConfirmActivity
        )
    }

    internal fun payWithAlipayOrderInfo(orderInfo: String) {
        // The callback resets the paying state for every status before reacting. Only SUCCESS
        // leaves the page, and all other statuses keep the user here to retry.
        AlipayHelper.pay(this, orderInfo, isShowPayLoading = true) { payResult ->
            val status = payResult.status
            val rawStatus = payResult.rawStatus
            val memo = payResult.memo
            val rawResult = payResult.rawResult
            TddLogger.d(
                TAG,
                "[AlipayPay] result status=$status, rawStatus=$rawStatus, memo=$memo, rawResult=$rawResult"
            )
            setPayingState(false)
            when (status) {
                AlipayHelper.PayResult.Status.SUCCESS -> {
                    OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
                    navigateToPaymentSuccess()
                }

                AlipayHelper.PayResult.Status.PROCESSING -> {
                    ToastUtils.show(getString(R.string.alipay_result_processing))
                }

                AlipayHelper.PayResult.Status.CANCELED -> {
                    ToastUtils.show(getString(R.string.alipay_result_cancelled))
                }

                AlipayHelper.PayResult.Status.NETWORK_ERROR -> {
                    ToastUtils.show(getString(R.string.alipay_result_network_error))
                }

                AlipayHelper.PayResult.Status.FAILED -> {
                    // The SDK memo is preferred. Without one, the raw status code is shown, or a
                    // fixed default code when rawStatus is blank.
                    if (!memo.isNullOrBlank()) {
                        ToastUtils.show(memo)
                    } else {
                        val code = rawStatus.ifBlank { "4000" }
                        ToastUtils.show(getString(R.string.alipay_result_failed_with_code, code))
                    }
                }

                AlipayHelper.PayResult.Status.UNKNOWN -> {
                    // An unknown status shows the raw code, or the literal "unknown" when it is
                    // blank.
                    val code = rawStatus.ifBlank { "unknown" }
                    ToastUtils.show(getString(R.string.alipay_result_unknown_with_code, code))
                }
            }
        }
    }

    internal fun handleWechatPayResult(result: WechatPayHelper.PayResult) {
        val status = result.status
        val errCode = result.errCode
        val errStr = result.errStr
        TddLogger.d(TAG, "[WechatPay] result status=$status, errCode=$errCode, errStr=$errStr")
        // Every outcome re-enables the button first, so failures and cancellations can be retried
        // immediately.
        setPayingState(false)

        when (status) {
            WechatPayHelper.PayResult.Status.SUCCESS -> {
                OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
                navigateToPaymentSuccess()
            }

            WechatPayHelper.PayResult.Status.CANCELED -> {
                ToastUtils.show(getString(R.string.wechat_result_cancelled))
            }

            WechatPayHelper.PayResult.Status.FAILED -> {
                if (!errStr.isNullOrBlank()) {
                    ToastUtils.show(errStr)
                } else {
                    // FAILED without error text shows the numeric errCode inside the formatted
                    // message.
                    ToastUtils.show(getString(R.string.wechat_result_failed_with_code, errCode))
                }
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

            WechatPayHelper.PayResult.Status.UNKNOWN -> {
                ToastUtils.show(getString(R.string.wechat_result_unknown_with_code, errCode))
            }
        }
    }

    /**
     * The single place that changes isPaying, so the pay guard and the button's enabled state
     * always agree.
     */
    internal fun setPayingState(isPayingNow: Boolean) {
        isPaying = isPayingNow
        binding.btnConfirmPay.isEnabled = !isPayingNow
    }

    internal fun isOrderCompleted(orderPrepay: OrderPrepayData): Boolean {
        // The comparison ignores case, so "completed" and "COMPLETED" both count. Any other status
        // means payment is still required.
        return orderPrepay.orderStatus.equals(
            "COMPLETED",
            ignoreCase = true
        )
    }

    internal fun navigateToPaymentSuccess() {
        // Purchase listeners are notified before the next page starts. The title is read from the
        // rendered view, and a missing product code becomes an empty string.
        MallPurchaseRefreshCenter.notifyPurchaseSuccess()
        val itemTitle = binding.tvProductTitle.text.toString()
        val productCode = itemDetail?.product.orEmpty()
        PaymentSuccessActivity.actionStart(
            context = this,
            productName = itemTitle,
            product = productCode
        )
        // Finishing here removes the confirm page, so back from the success page does not return
        // to an already paid order.
        finish()
    }

    /**
     * 解除微信支付结果回调引用，避免页面销毁后滞留结果回调。
     */
    override fun onDestroy() {
        // Callbacks registered by this page are dropped before teardown, so a late WeChat result
        // cannot reach a destroyed activity's binding.
        WechatPayHelper.clearPendingCallbackForOwner(this)
        super.onDestroy()
    }
}
