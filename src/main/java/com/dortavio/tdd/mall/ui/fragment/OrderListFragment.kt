/*
 * One tab of the order list, showing orders of a single status paged from the view model, with its
 * own LCE overlay, pull-to-refresh and in-place payment for pending orders. The tab index from
 * newInstance becomes an OrderStatus in onViewCreated, which then builds the adapter, takes the
 * paging flow and starts the paging, load-state and refresh-event collectors in the view lifecycle
 * scope. isPageLoadingRefresh is set by onViewCreated and triggerListRefresh to mark a page-level
 * load. A payment goes from the method dialog through payOrder's server request to the Alipay or
 * WeChat SDK; on success the order lists are marked for refresh and the payment-success page
 * opens, and every other outcome shows a toast.
 */
package com.dortavio.tdd.mall.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.core.base.LoadingHost
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.NetworkRequestUiDelegate
import com.dortavio.tdd.core.view.base.lce.DefaultLceImpl
import com.dortavio.tdd.core.view.base.lce.ILce
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.OrderItem
import com.dortavio.tdd.mall.data.model.OrderStatus
import com.dortavio.tdd.mall.databinding.FragmentOrderListBinding
import com.dortavio.tdd.mall.payment.AlipayHelper
import com.dortavio.tdd.mall.payment.WechatPayHelper
import com.dortavio.tdd.mall.presentation.viewmodel.OrderListViewModel
import com.dortavio.tdd.mall.ui.activity.OrderCancelledActivity
import com.dortavio.tdd.mall.ui.activity.OrderCompletedActivity
import com.dortavio.tdd.mall.ui.activity.OrderPendingPaymentActivity
import com.dortavio.tdd.mall.ui.activity.PaymentSuccessActivity
import com.dortavio.tdd.mall.ui.adapter.OrderListAdapter
import com.dortavio.tdd.mall.ui.adapter.OrderLoadStateAdapter
import com.dortavio.tdd.mall.ui.dialog.PaymentMethodDialog
import com.dortavio.tdd.mall.ui.event.OrderListRefreshCenter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * 订单列表页（按订单状态分页，ViewPager2 的一页）
 */
@AndroidEntryPoint
class OrderListFragment : Hilt_OrderListFragment(), ILce {

    companion object {
        private const val ARG_POSITION = "arg_position"
        private const val ARG_SHOULD_READ_REFUND = "arg_should_read_refund"
        /**
         * Both ids are only passed to buildPayReqParams in payOrder.
         */
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val WECHAT_MCH_ID = "YOUR_WECHAT_MCH_ID"

        /**
         * position is the tab index that onViewCreated maps to an OrderStatus with
         * OrderStatus.fromIndex.
         */
        fun newInstance(position: Int, shouldReadRefund: Boolean): OrderListFragment {
            return OrderListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putBoolean(ARG_SHOULD_READ_REFUND, shouldReadRefund)
                }
            }
        }
    }

    private val viewModel: OrderListViewModel by viewModels()
    /**
     * Created lazily, on the first payOrder call.
     */
    private val profileService by lazy(ProfileServiceFactory)

    internal lateinit var binding: FragmentOrderListBinding
    internal lateinit var adapter: OrderListAdapter
    internal lateinit var orderStatus: OrderStatus
    internal lateinit var pagingDataFlow: Flow<PagingData<OrderItem>>

    /** 页面级加载（首次加载 / 重试）进行中，加载结束后由 observeLoadState 关闭加载视图。 */
    internal var isPageLoadingRefresh = false
    internal var lastRefreshErrorMessage: String? = null

    /**
     * Only forwarded to the completed-order page in openOrder.
     */
    private var shouldReadRefund = false
    /**
     * Null until onCreateView runs, so the ILce overrides below do nothing before then.
     */
    private var lce: ILce? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        // The LCE overlay sits above the list, as PortraitActivity does for whole pages.
        val lceView = inflater.inflate(com.dortavio.tdd.core.ui.R.layout.layout_lce, binding.root, false)
        binding.root.addView(
            lceView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        lce = DefaultLceImpl(
            lceView.findViewById(com.dortavio.tdd.core.ui.R.id.loading),
            lceView.findViewById(com.dortavio.tdd.core.ui.R.id.loadErrorView),
            lceView.findViewById(com.dortavio.tdd.core.ui.R.id.badNetworkView),
            lceView.findViewById(com.dortavio.tdd.core.ui.R.id.noContentView)
        )
        // The overlay starts in its load-finished state; onViewCreated decides when page loading
        // shows.
        loadFinished()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to index 0.
        orderStatus = OrderStatus.fromIndex(arguments?.getInt(ARG_POSITION, 0) ?: 0)
        shouldReadRefund = arguments?.getBoolean(ARG_SHOULD_READ_REFUND, false) ?: false

        adapter = OrderListAdapter(
            onPrimaryClick = { order ->
                // A pending order's 立即支付 pays in place; the other buttons open the order.
                if (order.orderStatus == OrderStatus.PENDING_PAYMENT) showPaymentMethodDialog(order)
                else openOrder(order, openAfterSaleForm = false)
            },
            onSecondaryClick = { order -> openOrder(order, openAfterSaleForm = true) },
            onCardClick = { order -> openOrder(order, openAfterSaleForm = false) }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The footer's retry only repeats the failed page load, while refresh reloads from the
        // first page.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(OrderLoadStateAdapter { adapter.retry() })
        // Pull-to-refresh passes false, so only the swipe spinner shows and the overlay stays
        // hidden.
        binding.swipeRefreshLayout.setOnRefreshListener { triggerListRefresh(false) }

        pagingDataFlow = viewModel.getOrderPagingData(orderStatus)
        // This tab is loaded now, so an older dirty mark for it is already satisfied.
        OrderListRefreshCenter.consumeDirtyStatus(orderStatus)
        // Set before the collectors start, so the first load counts as a page-level load.
        isPageLoadingRefresh = true

        viewLifecycleOwner.lifecycleScope.launch { observePagingData() }
        viewLifecycleOwner.lifecycleScope.launch { observeLoadState() }
        // Refresh events are only collected while the tab is resumed; the block is cancelled on
        // pause and started again on each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { observeOrderRefreshEvents() }
        }
    }

    /**
     * 刷新列表；showPageLoading 为 true 时显示页面级加载（重试、脏数据刷新），否则只用下拉刷新的转圈。
     */
    internal fun triggerListRefresh(showPageLoading: Boolean) {
        // Showing the overlay also sets the flag, so the load-state collector can close the
        // overlay when the refresh ends.
        if (showPageLoading) {
            isPageLoadingRefresh = true
            renderPageState(PageLceState.Loading)
        }
        adapter.refresh()
    }

    private fun openOrder(order: OrderItem, openAfterSaleForm: Boolean) {
        // A click arriving after the fragment is detached is dropped.
        val context = context ?: return
        when (order.orderStatus) {
            OrderStatus.PENDING_PAYMENT -> OrderPendingPaymentActivity.actionStart(context, order.orderId)
            // A cancelled order passes orderId as both the id and the order number.
            OrderStatus.CANCELLED -> OrderCancelledActivity.actionStart(
                context = context,
                orderId = order.orderId,
                orderNumber = order.orderId,
                orderTime = order.createTime,
                cancelTime = order.cancelTime,
                orderTotal = BigDecimal.valueOf(order.orderTotal),
                discount = BigDecimal.valueOf(order.discount),
                actualPayment = BigDecimal.valueOf(order.actualPayment),
                productImage = order.productImage,
                productTitle = order.productTitle,
                productPrice = BigDecimal.valueOf(order.productPrice),
                productQuantity = order.productQuantity,
                purchased = order.purchased
            )
            else -> OrderCompletedActivity.actionStart(
                context = context,
                orderNumber = order.orderId,
                orderTime = order.createTime,
                paymentMethod = order.paymentMethod,
                orderTotal = BigDecimal.valueOf(order.orderTotal),
                discount = BigDecimal.valueOf(order.discount),
                actualPayment = BigDecimal.valueOf(order.actualPayment),
                productImage = order.productImage,
                productTitle = order.productTitle,
                productPrice = BigDecimal.valueOf(order.productPrice),
                productQuantity = order.productQuantity,
                openAfterSaleFormDirectly = openAfterSaleForm,
                shouldReadRefund = shouldReadRefund
            )
        }
    }

    /**
     * 列表内支付待付款订单，同待付款详情页：选择支付方式，向服务器请求支付参数，再交给支付宝 / 微信 SDK。
     */
    private fun showPaymentMethodDialog(order: OrderItem) {
        PaymentMethodDialog.newInstance().apply {
            setDefaultPaymentMethod(PaymentMethodDialog.PaymentMethod.ALIPAY)
            // The dialog shows the amount actually to be paid, not the order total.
            setOrderAmount(BigDecimal.valueOf(order.actualPayment))
            setOnPaymentMethodSelectedListener { method ->
                PaymentMethodToastCallback(method)
                payOrder(order, method == PaymentMethodDialog.PaymentMethod.WECHAT)
            }
        }.show(childFragmentManager, "PaymentMethodDialog")
    }

    private fun payOrder(order: OrderItem, wechat: Boolean) {
        // The activity is taken before the request, because the SDK calls and the loading host
        // need it.
        val activity = activity ?: return
        // The fallback failure text is chosen by payment method and used for both a failed
        // response and a thrown request.
        val failed = getString(if (wechat) R.string.wechat_prepay_request_failed else R.string.alipay_prepay_request_failed)
        val body = mapOf("orderId" to order.orderId, "payMode" to if (wechat) "WECHAT" else "ALIPAY")
        // The request is tied to the view lifecycle and uses a modal loading policy; loadingHost
        // is null when the activity is not a LoadingHost.
        viewLifecycleOwner.lifecycleScope.http(
            request = { profileService.payOrder(body) },
            response = { response ->
                val prepay = response.data?.prepay
                val params = WechatPayHelper.buildPayReqParams(prepay, WECHAT_APP_ID, WECHAT_MCH_ID)
                when {
                    // The branches are checked in order: server failure first, then WeChat with
                    // complete params, then Alipay with a non-blank order string; for example, a
                    // successful WeChat response whose prepay lacks the request fields falls to
                    // the empty-info toast.
                    !response.success -> ToastUtils.show(response.message.orEmpty().ifBlank { failed })
                    // WeChat's own outcomes (not installed, too old, failed) come back through the callback.
                    wechat && params != null -> WechatPayHelper.pay(
                        activity, params.appId, params, OrderListPayResultCallback(this, order.productTitle, order.product)
                    )
                    // The non-null assertions rest on the condition just above, which checked that
                    // info is not blank.
                    !wechat && !prepay?.info.isNullOrBlank() -> AlipayHelper.pay(activity, prepay!!.info!!) { result ->
                        handleAlipayPayResult(result, order.productTitle, order.product)
                    }
                    else -> ToastUtils.show(getString(if (wechat) R.string.wechat_prepay_info_empty else R.string.alipay_prepay_info_empty))
                }
            },
            error = { ToastUtils.show(it.message.orEmpty().ifBlank { failed }) },
            loadingPolicy = LoadingPolicy.MODAL,
            loadingHost = activity as? LoadingHost
        )
    }

    /**
     * 支付宝支付结果：成功同微信，其余结果提示。
     */
    private fun handleAlipayPayResult(result: AlipayHelper.PayResult, productName: String, product: String) {
        // A result that arrives after the fragment is detached is dropped without a toast.
        val context = context ?: return
        when (result.status) {
            AlipayHelper.PayResult.Status.SUCCESS -> {
                // Lists are marked for refresh before the success page opens, so they reload when
                // the user comes back.
                OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
                PaymentSuccessActivity.actionStart(context, productName = productName, product = product)
            }
            AlipayHelper.PayResult.Status.PROCESSING -> ToastUtils.show(getString(R.string.alipay_result_processing))
            AlipayHelper.PayResult.Status.CANCELED -> ToastUtils.show(getString(R.string.alipay_result_cancelled))
            AlipayHelper.PayResult.Status.NETWORK_ERROR -> ToastUtils.show(getString(R.string.alipay_result_network_error))
            else -> ToastUtils.show(result.memo.ifBlank { getString(R.string.alipay_result_failed_with_code, result.rawStatus) })
        }
    }

    /**
     * 微信支付结果：成功后标记订单列表待刷新并进入支付成功页，其余结果提示。
     */
    internal fun handleWechatPayResult(result: WechatPayHelper.PayResult, productName: String, product: String) {
        // Every WeChat status has its own branch, so the when covers them all with no fallback.
        val context = context ?: return
        when (result.status) {
            WechatPayHelper.PayResult.Status.SUCCESS -> {
                OrderListRefreshCenter.notifyPaidSuccessShouldRefresh()
                PaymentSuccessActivity.actionStart(context, productName = productName, product = product)
            }
            WechatPayHelper.PayResult.Status.CANCELED -> ToastUtils.show(getString(R.string.wechat_result_cancelled))
            WechatPayHelper.PayResult.Status.NOT_INSTALLED -> ToastUtils.show(getString(R.string.wechat_pay_not_installed))
            WechatPayHelper.PayResult.Status.UNSUPPORTED -> ToastUtils.show(getString(R.string.wechat_pay_version_not_supported))
            WechatPayHelper.PayResult.Status.SEND_FAILED -> ToastUtils.show(getString(R.string.wechat_result_send_failed))
            WechatPayHelper.PayResult.Status.FAILED -> ToastUtils.show(
                result.errStr.ifBlank { getString(R.string.wechat_result_failed_with_code, result.errCode) }
            )
            WechatPayHelper.PayResult.Status.UNKNOWN -> ToastUtils.show(getString(R.string.wechat_result_unknown_with_code, result.errCode))
        }
    }

    /**
     * Retries the delegate runs itself fall back to a full-page refresh of this list.
     */
    internal fun renderPageState(state: PageLceState) {
        NetworkRequestUiDelegate.renderPageState(
            state = state,
            startLoading = { startLoading() },
            loadFinished = { loadFinished() },
            showNoContent = { tip -> showNoContentView(tip) },
            showLoadError = { tip, listener -> showLoadErrorView(tip, listener) },
            showBadNetwork = { listener -> showBadNetworkView(listener) },
            fallbackRetry = { triggerListRefresh(true) }
        )
    }

    /**
     * These overrides forward to lce and do nothing when it is null.
     */
    override fun startLoading() {
        lce?.startLoading()
    }

    override fun loadFinished() {
        lce?.loadFinished()
    }

    override fun showLoadErrorView(tip: String, listener: View.OnClickListener?) {
        lce?.showLoadErrorView(tip, listener)
    }

    override fun showBadNetworkView(listener: View.OnClickListener) {
        lce?.showBadNetworkView(listener)
    }

    override fun showNoContentView(tip: String) {
        lce?.showNoContentView(tip)
    }
}
