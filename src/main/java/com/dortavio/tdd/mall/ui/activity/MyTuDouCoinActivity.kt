/*
 * Shows the user's coin balance and recharge packages, and runs a recharge from package choice
 * through a payment-method dialog, a prepay request and the Alipay or WeChat SDK. The view model's
 * state LiveData drives both the page LCE overlay and the wallet card, while the adapter holds
 * which package is selected. isPaying is shared by the confirm button and every pay branch: it is
 * set just before the prepay call and cleared on each early exit or SDK result, so a second
 * confirm is ignored while a payment runs. A successful payment reloads the page data, and the
 * same observer then redraws the balance.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dortavio.tdd.core.router.ProfileRouter
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.api.TuDouCoinApiService
import com.dortavio.tdd.mall.databinding.ActivityMyTudouCoinBinding
import com.dortavio.tdd.mall.payment.AlipayHelper
import com.dortavio.tdd.mall.payment.WechatPayHelper
import com.dortavio.tdd.mall.presentation.state.MyTuDouCoinError
import com.dortavio.tdd.mall.presentation.state.MyTuDouCoinLoading
import com.dortavio.tdd.mall.presentation.state.MyTuDouCoinNetworkError
import com.dortavio.tdd.mall.presentation.state.MyTuDouCoinSuccess
import com.dortavio.tdd.mall.presentation.state.TuDouCoinPackage
import com.dortavio.tdd.mall.presentation.viewmodel.TuDouCoinViewModel
import com.dortavio.tdd.mall.ui.adapter.TuDouCoinRecordAdapter
import com.dortavio.tdd.mall.ui.dialog.PaymentMethodDialog
import com.dortavio.tdd.network.base.ServiceCreator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 我的土豆币：余额、充值套餐、账户明细、联系客服
 */
@AndroidEntryPoint
class MyTuDouCoinActivity : Hilt_MyTuDouCoinActivity() {

    /**
     * The dialog tag is used both to show the payment dialog and to find an open one, so the two
     * must stay the same constant.
     */
    companion object {
        private const val PAYMENT_METHOD_DIALOG_TAG = "coin_recharge_payment_method"
        private const val TIP_PAY_CONFIG_MISSING = "支付配置缺失，请联系管理员"

        /**
         * Starts the page with no extras, because initData loads everything the page needs.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MyTuDouCoinActivity::class.java))
        }
    }

    /**
     * Set in onCreate before super.onCreate, since getLayoutView reads it during the base class
     * setup.
     */
    private lateinit var binding: ActivityMyTudouCoinBinding
    private val viewModel: TuDouCoinViewModel by viewModels()
    /**
     * The adapter owns the selected package, and onConfirmRecharge reads the choice back from it.
     */
    private val rechargeAdapter = TuDouCoinRecordAdapter()
    /**
     * Built lazily, so the service is only created on the first recharge request.
     */
    private val coinService: TuDouCoinApiService by lazy { ServiceCreator.create(TuDouCoinApiService::class.java) }
    /**
     * True from the prepay request until the SDK reports back or a step fails, and read by
     * onConfirmRecharge to drop repeated taps.
     */
    private var isPaying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // getLayoutView reads binding.root, so it is inflated before super.onCreate.
        binding = ActivityMyTudouCoinBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun getSimpleTitle(): String = "我的土豆币"

    override fun initView() {
        // Three packages per row.
        binding.rvRechargeOptions.layoutManager = GridLayoutManager(this, 3)
        binding.rvRechargeOptions.adapter = rechargeAdapter
        binding.llAccountDetail.setOnClickListener { AccountDetailActivity.actionStart(this) }
        binding.llContactService.setOnClickListener { ProfileRouter.openContactService(this) }
        binding.btnConfirmRecharge.setOnClickListener { onConfirmRecharge() }

        // Both error states still render the balance and packages carried by the state before
        // showing the error view, and their retry reloads the same page data.
        viewModel.myTuDouCoinState.observe(this) { state ->
            when (state) {
                is MyTuDouCoinLoading -> renderPageState(PageLceState.Loading)
                is MyTuDouCoinSuccess -> {
                    renderPageState(PageLceState.Content)
                    renderWallet(state.balance, state.packages)
                }
                is MyTuDouCoinNetworkError -> {
                    renderWallet(state.balance, state.packages)
                    renderPageState(PageLceState.BadNetwork { viewModel.loadMyTuDouCoinPageData() })
                }
                is MyTuDouCoinError -> {
                    renderWallet(state.balance, state.packages)
                    renderPageState(PageLceState.LoadError(state.message) { viewModel.loadMyTuDouCoinPageData() })
                }
            }
        }
    }

    override fun initData() {
        viewModel.loadMyTuDouCoinPageData()
    }

    private fun renderWallet(balance: Int?, packages: List<TuDouCoinPackage>) {
        // A null balance is shown as 0.
        binding.tvBalanceValue.text = (balance ?: 0).toString()
        rechargeAdapter.updateData(packages)
        // With no packages there is nothing to recharge, so the recharge card is hidden.
        binding.cardRecharge.visibility = if (packages.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onConfirmRecharge() {
        // A payment already in progress makes the button do nothing.
        if (isPaying) return
        val selected = rechargeAdapter.getSelectedPackage()
        if (selected == null) {
            ToastUtils.show("请选择充值套餐")
            return
        }
        // If a dialog with this tag is already showing, a quick double tap does not stack a second
        // one.
        if (supportFragmentManager.findFragmentByTag(PAYMENT_METHOD_DIALOG_TAG) != null) return
        PaymentMethodDialog.newInstance().apply {
            setDefaultPaymentMethod(PaymentMethodDialog.PaymentMethod.ALIPAY)
            // The price is a string; one that does not parse, such as an empty price, leaves the
            // order amount unset, but the dialog is still shown.
            selected.price.toBigDecimalOrNull()?.let { setOrderAmount(it) }
            setOnPaymentMethodSelectedListener { method -> requestRechargePrepay(selected, method) }
        }.show(supportFragmentManager, PAYMENT_METHOD_DIALOG_TAG)
    }

    /**
     * 充值下单（api/coin/prepay），再交给支付宝 / 微信 SDK；支付成功后刷新余额。
     */
    private fun requestRechargePrepay(selected: TuDouCoinPackage, method: PaymentMethodDialog.PaymentMethod) {
        // The WeChat checks run before isPaying is set, so a failed check leaves the page ready
        // for another try; Alipay goes straight to the request.
        val wechatAppId = resolveWechatAppId()
        if (method == PaymentMethodDialog.PaymentMethod.WECHAT) {
            if (wechatAppId.isBlank()) {
                ToastUtils.show(TIP_PAY_CONFIG_MISSING)
                return
            }
            if (!WechatPayHelper.isWxAppInstalled(this, wechatAppId)) {
                ToastUtils.show(getString(R.string.wechat_pay_not_installed))
                return
            }
            if (!WechatPayHelper.isWxPaySupported(this, wechatAppId)) {
                ToastUtils.show(getString(R.string.wechat_pay_version_not_supported))
                return
            }
        }
        isPaying = true
        // The pay mode string is sent to the server with the package id.
        val payMode = if (method == PaymentMethodDialog.PaymentMethod.WECHAT) "WECHAT" else "ALIPAY"
        lifecycleScope.launch {
            // A thrown request clears the flag and toasts the error message, or the generic prepay
            // failure text when the message is null.
            val response = runCatching {
                coinService.createCoinPrepay(mapOf("packageId" to selected.id, "payMode" to payMode))
            }.getOrElse { error ->
                isPaying = false
                ToastUtils.show(error.message ?: getString(R.string.alipay_prepay_request_failed))
                return@launch
            }
            val prepay = response.data?.prepay
            // A response that is not successful or carries no prepay data ends here with the
            // server message.
            if (!response.success || prepay == null) {
                isPaying = false
                ToastUtils.show(response.message ?: getString(R.string.alipay_prepay_request_failed))
                return@launch
            }
            if (method == PaymentMethodDialog.PaymentMethod.WECHAT) {
                // A null result means the prepay data lacks what the WeChat request needs, so
                // nothing is sent to WeChat.
                val params = WechatPayHelper.buildPayReqParams(prepay, wechatAppId, resolveWechatMerchantId())
                if (params == null) {
                    isPaying = false
                    ToastUtils.show(getString(R.string.wechat_prepay_info_missing))
                    return@launch
                }
                // The callback clears the flag on every result, and only SUCCESS reloads the
                // balance.
                val started = WechatPayHelper.pay(this@MyTuDouCoinActivity, wechatAppId, params) { result ->
                    isPaying = false
                    when (result.status) {
                        WechatPayHelper.PayResult.Status.SUCCESS -> onRechargeSuccess()
                        WechatPayHelper.PayResult.Status.CANCELED -> ToastUtils.show(getString(R.string.wechat_result_cancelled))
                        else -> ToastUtils.show(
                            result.errStr.ifBlank { getString(R.string.wechat_result_failed_with_code, result.errCode) }
                        )
                    }
                }
                // When the request could not be sent the callback is not relied on, so the flag is
                // cleared here.
                if (!started) {
                    isPaying = false
                    ToastUtils.show(getString(R.string.wechat_pay_request_failed))
                }
            } else {
                // Alipay needs the order string in prepay.info; a null or blank value stops before
                // the SDK is called.
                val orderInfo = prepay.info.orEmpty()
                if (orderInfo.isBlank()) {
                    isPaying = false
                    ToastUtils.show(getString(R.string.alipay_prepay_info_missing))
                    return@launch
                }
                AlipayHelper.pay(this@MyTuDouCoinActivity, orderInfo) { result ->
                    isPaying = false
                    when (result.status) {
                        AlipayHelper.PayResult.Status.SUCCESS -> onRechargeSuccess()
                        // PROCESSING is not treated as success, so the balance is not reloaded for
                        // it.
                        AlipayHelper.PayResult.Status.PROCESSING -> ToastUtils.show(getString(R.string.alipay_result_processing))
                        AlipayHelper.PayResult.Status.CANCELED -> ToastUtils.show(getString(R.string.alipay_result_cancelled))
                        AlipayHelper.PayResult.Status.NETWORK_ERROR -> ToastUtils.show(getString(R.string.alipay_result_network_error))
                        else -> ToastUtils.show(
                            result.memo.ifBlank { getString(R.string.alipay_result_failed_with_code, result.rawStatus) }
                        )
                    }
                }
            }
        }
    }

    private fun onRechargeSuccess() {
        ToastUtils.show("充值成功")
        // Reloading the page data fetches the new balance from the server rather than adding the
        // package amount locally.
        viewModel.loadMyTuDouCoinPageData()
    }

    override fun onDestroy() {
        // A late WeChat result must not reach this page after it is gone.
        WechatPayHelper.clearPendingCallbackForOwner(this)
        super.onDestroy()
    }

    /**
     * Returns the app id literal trimmed of surrounding spaces; a blank result makes the WeChat
     * path stop with the missing-config toast.
     */
    private fun resolveWechatAppId(): String {
        return "YOUR_WECHAT_APP_ID".trim()
    }

    /**
     * The merchant id is only used when building the WeChat pay request parameters.
     */
    private fun resolveWechatMerchantId(): String {
        return "YOUR_WECHAT_MCH_ID".trim()
    }
}
