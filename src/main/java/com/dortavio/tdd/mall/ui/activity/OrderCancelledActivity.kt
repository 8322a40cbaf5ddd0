/*
 * Shows the detail screen for a cancelled order. actionStart packs the order id and fallback
 * display values into Intent extras. initData reads the id and fetches the order detail through
 * ProfileService. bindOrderDetail then fills the product list, the price breakdown and the order
 * info sections. The fields currentPurchased, currentItemId and currentProductName are written
 * during binding and read later by the go-to-buy click handler. binding is assigned in
 * getLayoutView, and the adapter is created in initView, so both must exist before initData or any
 * response callback touches them.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.PortraitActivity
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ActivityOrderCancelledBinding
import com.dortavio.tdd.mall.ui.adapter.OrderDetailProductAdapter
import com.dortavio.tdd.mall.util.MoneyFormatUtils
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.OrderDetailItemResponse
import com.dortavio.tdd.network.service.OrderDetailResponse
import com.dortavio.tdd.network.service.ProfileService
import java.math.BigDecimal

class OrderCancelledActivity : PortraitActivity() {

    companion object {
        private const val TAG = "OrderCancelledActivity"
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_ORDER_NUMBER = "orderNumber"
        private const val EXTRA_ORDER_TIME = "orderTime"
        private const val EXTRA_CANCEL_TIME = "cancelTime"
        private const val EXTRA_ORDER_TOTAL = "orderTotal"
        private const val EXTRA_DISCOUNT = "discount"
        private const val EXTRA_ACTUAL_PAYMENT = "actualPayment"
        private const val EXTRA_PRODUCT_IMAGE = "productImage"
        private const val EXTRA_PRODUCT_TITLE = "productTitle"
        private const val EXTRA_PRODUCT_PRICE = "productPrice"
        private const val EXTRA_PRODUCT_QUANTITY = "productQuantity"
        private const val EXTRA_PURCHASED = "purchased"
        /**
         * Response code that switches the failure handling from a toast to a full-page error view
         * with a retry action.
         */
        private const val ORDER_NOT_EXIST_CODE = "ORDER_NOT_EXIST"

        /**
         * Pass orderId as a numeric string, because requestOrderDetail rejects anything
         * toLongOrNull cannot parse. Amounts travel as toPlainString text so they avoid exponent
         * notation; for example, a BigDecimal of 1E+2 is stored as "100".
         */
        fun actionStart(
            context: Context,
            orderId: String,
            orderNumber: String = orderId,
            orderTime: String = "",
            cancelTime: String = "",
            orderTotal: BigDecimal = BigDecimal.ZERO,
            discount: BigDecimal = BigDecimal.ZERO,
            actualPayment: BigDecimal = BigDecimal.ZERO,
            productImage: String = "",
            productTitle: String = "",
            productPrice: BigDecimal = BigDecimal.ZERO,
            productQuantity: Int = 1,
            purchased: Boolean = false
        ) {
            val intent = Intent(context, OrderCancelledActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_ORDER_NUMBER, orderNumber)
            intent.putExtra(EXTRA_ORDER_TIME, orderTime)
            intent.putExtra(EXTRA_CANCEL_TIME, cancelTime)
            // Stored as a String extra, so a reader must parse it back, as buildFallbackOrderItems
            // does for the product price.
            intent.putExtra(EXTRA_ORDER_TOTAL, orderTotal.toPlainString())
            intent.putExtra(EXTRA_DISCOUNT, discount.toPlainString())
            intent.putExtra(EXTRA_ACTUAL_PAYMENT, actualPayment.toPlainString())
            intent.putExtra(EXTRA_PRODUCT_IMAGE, productImage)
            intent.putExtra(EXTRA_PRODUCT_TITLE, productTitle)
            intent.putExtra(EXTRA_PRODUCT_PRICE, productPrice.toPlainString())
            intent.putExtra(EXTRA_PRODUCT_QUANTITY, productQuantity)
            intent.putExtra(EXTRA_PURCHASED, purchased)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityOrderCancelledBinding
    private val profileService by lazy {
        ServiceCreator.create(ProfileService::class.java)
    }
    private lateinit var orderProductAdapter: OrderDetailProductAdapter
    /**
     * Stays empty when the extra is missing, which makes initData finish the activity.
     */
    private var currentOrderId: String = ""
    /**
     * Zero means no product to open; the go-to-buy handler refuses any id of 0 or below.
     */
    private var currentItemId: Int = 0
    private var currentProductName: String = ""
    /**
     * Starts from the launch extra and can be replaced by the server value in bindOrderDetail.
     */
    private var currentPurchased: Boolean = false

    /**
     * Pretty printing is used only to make the logged response readable.
     */
    private val gson by lazy {
        GsonBuilder()
            .setPrettyPrinting()
            .create()
    }

    override fun getLayoutView(): View {
        binding = ActivityOrderCancelledBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        setupProductList()
        initListener()
    }

    private fun setupProductList() {
        orderProductAdapter = OrderDetailProductAdapter()
        binding.recyclerViewOrderProducts.apply {
            layoutManager = LinearLayoutManager(this@OrderCancelledActivity)
            adapter = orderProductAdapter
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * The button visibility is set from the extra before the id check, so it is already correct if
     * the request is slow or fails.
     */
    override fun initData() {
        currentOrderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
        currentPurchased = intent.getBooleanExtra(EXTRA_PURCHASED, false)
        updateGoToBuyVisibility()

        if (currentOrderId.isBlank()) {
            ToastUtils.show("订单ID不能为空")
            finish()
            return
        }

        requestOrderDetail(currentOrderId)
    }

    private fun requestOrderDetail(orderId: String) {
        // A value like "123" becomes 123L. Non-numeric text, or a number outside the Long range,
        // yields null and closes the screen.
        val orderIdLong = orderId.toLongOrNull()
        if (orderIdLong == null) {
            ToastUtils.show("订单ID格式错误")
            finish()
            return
        }

        // The response lambda only records the not-exist case in these captured locals. The page
        // error view is shown later from onFinally instead of inside the response handler.
        var shouldShowOrderNotExistError = false
        var orderNotExistTip: String? = null

        lifecycleScope.http(
            request = { profileService.getOrderDetail(orderIdLong) },
            response = { response ->
                logLongJson(tag = "$TAG-OrderDetailJson", json = gson.toJson(response))
                if (!response.success && response.code == ORDER_NOT_EXIST_CODE) {
                    // Returning early skips handleApiResponse, so no toast appears on top of the
                    // error view.
                    shouldShowOrderNotExistError = true
                    orderNotExistTip = response.message ?: "订单不存在"
                    return@http
                }
                handleApiResponse(
                    response = response,
                    onSuccess = { detail ->
                        if (detail == null) return@handleApiResponse
                        bindOrderDetail(detail = detail, fallbackOrderId = orderId)
                    },
                    onError = { message ->
                        ToastUtils.show(message ?: "订单详情获取失败")
                    }
                )
            },
            error = {
                ToastUtils.show(it.message ?: "订单详情获取失败")
            },
            loadingPolicy = LoadingPolicy.PAGE,
            loadingHost = this,
            onFinally = {
                if (shouldShowOrderNotExistError) {
                    showLoadErrorView(
                        tip = orderNotExistTip ?: "订单不存在"
                    ) {
                        // Retrying re-enters this method with the same id, which creates fresh
                        // flag locals for the new request.
                        requestOrderDetail(orderId)
                    }
                }
            }
        )
    }

    private fun bindOrderDetail(detail: OrderDetailResponse, fallbackOrderId: String) {
        // A null server value keeps whatever purchased flag came from the extra.
        currentPurchased = detail.purchased ?: currentPurchased
        updateGoToBuyVisibility()

        // A null orderId becomes "" and then falls back to the id the screen was launched with.
        val orderId = detail.orderId?.toString().orEmpty().ifBlank { fallbackOrderId }
        val orderTime = detail.gmtCreate.orEmpty()
        // If the server close time is blank, the cancel time passed at launch is shown instead.
        val cancelTime = detail.closeTime.orEmpty().ifBlank { intent.getStringExtra(EXTRA_CANCEL_TIME).orEmpty() }
        // An empty or null item list is replaced by one synthetic item built from the product
        // extras.
        val orderItems = detail.itemList.orEmpty().ifEmpty { buildFallbackOrderItems() }
        // Prefer the first non-gift item; fall back to the first item
        val primaryItem = orderItems.firstOrNull { it.free != true } ?: orderItems.firstOrNull()
        // The product id comes from the order itself, not from primaryItem. A missing id becomes
        // 0, which disables go-to-buy.
        currentItemId = detail.itemId ?: 0
        // For example, a null or blank item name makes the go-to-buy page open with the title
        // "订单商品".
        currentProductName = primaryItem?.itemName.orEmpty().ifBlank { "订单商品" }

        bindOrderItems(orderItems)
        bindPriceInfo(detail = detail, items = orderItems)
        bindOrderInfo(orderId = orderId, orderTime = orderTime, cancelTime = cancelTime)
    }

    private fun updateGoToBuyVisibility() {
        // GONE hides the button without reserving its space once the item is already purchased.
        binding.btnGoToBuy.visibility = if (currentPurchased) View.GONE else View.VISIBLE
    }

    private fun bindOrderItems(items: List<OrderDetailItemResponse>) {
        orderProductAdapter.submitList(items)
    }

    /**
     * Also sets currentProductName, although bindOrderDetail overwrites it from the same item
     * right afterwards.
     */
    private fun buildFallbackOrderItems(): List<OrderDetailItemResponse> {
        val productImage = intent.getStringExtra(EXTRA_PRODUCT_IMAGE).orEmpty()
        val productTitle = intent.getStringExtra(EXTRA_PRODUCT_TITLE).orEmpty()
        // An unparseable or missing price becomes zero, and a missing quantity becomes 1. That one
        // price is used for original, payment and unit price alike.
        val productPrice = intent.getStringExtra(EXTRA_PRODUCT_PRICE)?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val productQuantity = intent.getIntExtra(EXTRA_PRODUCT_QUANTITY, 1)
        currentProductName = productTitle.ifBlank { "订单商品" }
        return listOf(
            OrderDetailItemResponse(
                itemName = currentProductName,
                itemCover = productImage,
                free = false,
                quantity = productQuantity,
                originalPrice = productPrice,
                paymentPrice = productPrice,
                price = productPrice
            )
        )
    }

    private fun bindPriceInfo(detail: OrderDetailResponse, items: List<OrderDetailItemResponse>) {
        val orderTotal = MoneyFormatUtils.orZero(detail.totalAmount)
        val actualPayment = MoneyFormatUtils.orZero(detail.actualAmount)
        val couponDiscount = MoneyFormatUtils.nonNegative(MoneyFormatUtils.orZero(detail.discountAmount))
        // The gift row appears when any item has free exactly true; a null free flag does not
        // count.
        val hasGiftProduct = items.any { it.free == true }
        val hasCoupon = detail.useCoupon == true

        binding.orderCancelledOrderPriceView.tvOrderCancelledOrderTotal.text = MoneyFormatUtils.toYuan(orderTotal)

        binding.orderCancelledOrderPriceView.layoutOrderCancelledGiftProduct.isVisible = hasGiftProduct
        // Whenever the gift row is visible, its amount is always the formatted value of zero.
        binding.orderCancelledOrderPriceView.tvOrderCancelledGiftProduct.text = MoneyFormatUtils.toYuan(0)

        // The coupon row is shown only when useCoupon is exactly true; both null and false hide
        // it.
        if (hasCoupon) {
            binding.orderCancelledOrderPriceView.layoutOrderCancelledCouponDiscount.isVisible = true
            binding.orderCancelledOrderPriceView.tvOrderCancelledCouponName.text =
                formatOrderCancelledCouponName(detail.couponName)
            binding.orderCancelledOrderPriceView.tvOrderCancelledCouponDiscount.text =
                MoneyFormatUtils.toCouponDiscount(couponDiscount)
        } else {
            binding.orderCancelledOrderPriceView.layoutOrderCancelledCouponDiscount.isVisible = false
        }

        // Actual payment is formatted with toPlainAmount, unlike the total above, which uses
        // toYuan.
        binding.orderCancelledOrderPriceView.tvOrderCancelledActualPayment.text =
            MoneyFormatUtils.toPlainAmount(actualPayment)
    }

    private fun bindOrderInfo(orderId: String, orderTime: String, cancelTime: String) {
        binding.orderCancelledOrderInfoView.tvOrderCancelledOrderNumber.text = orderId
        binding.orderCancelledOrderInfoView.tvOrderCancelledOrderTime.text = orderTime
        binding.orderCancelledOrderInfoView.tvOrderCancelledCancelTime.text = cancelTime
    }

    /**
     * Splits the JSON into chunks of at most 3000 characters, each logged with a part number. For
     * example, a 7000-character string logs parts 1 to 3 with 3000, 3000 and 1000 characters.
     */
    private fun logLongJson(tag: String, json: String) {
        if (json.isBlank()) {
            TddLogger.d(tag, "<empty>")
            return
        }

        var index = 0
        var partIndex = 1
        while (index < json.length) {
            // coerceAtMost keeps the last chunk's end inside the string, so substring never goes
            // past its length.
            val endIndex = (index + 3000).coerceAtMost(json.length)
            TddLogger.d(tag, "part-$partIndex:\n${json.substring(index, endIndex)}")
            partIndex++
            index = endIndex
        }
    }

    private fun initListener() {
        // 点击订单号区域时，复制订单编号
        binding.orderCancelledOrderInfoView.layoutOrderCancelledOrderNumber.setOnClickListener {
            copyOrderCancelledOrderNumber()
        }

        // The copy button and the whole order-number row both copy the same value.
        binding.orderCancelledOrderInfoView.btnOrderCancelledCopy.setOnClickListener {
            copyOrderCancelledOrderNumber()
        }

        binding.btnGoToBuy.setOnClickListener {
            // Before the detail loads, or when the order has no itemId, this toast appears instead
            // of navigation.
            if (currentItemId <= 0) {
                ToastUtils.show("商品信息暂不可用")
                return@setOnClickListener
            }
            GoodDetailActivity.actionStart(
                context = this,
                productId = currentItemId,
                productTitle = currentProductName
            )
        }
    }

    /**
     * The result always starts with a single "已购". For example, "满减" and "已购满减" both become
     * "已购满减". A null or blank name falls back to the string resource.
     */
    private fun formatOrderCancelledCouponName(couponName: String?): String {
        val normalized = couponName?.trim().orEmpty()
        if (normalized.isBlank()) {
            return getString(R.string.purchased_coupon_discount)
        }
        // removePrefix strips only one leading occurrence, so the prefix is not doubled when the
        // server already includes it.
        val withoutPrefix = normalized.removePrefix("已购")
        return "已购$withoutPrefix"
    }

    private fun copyOrderCancelledOrderNumber() {
        // Reads the displayed text rather than a field, so it copies whatever bindOrderInfo last
        // set. It copies nothing while that text is still blank.
        val orderNumber = binding.orderCancelledOrderInfoView.tvOrderCancelledOrderNumber.text.toString()
        if (orderNumber.isBlank()) {
            return
        }
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("order_number", orderNumber)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show("已复制订单号")
    }
}
