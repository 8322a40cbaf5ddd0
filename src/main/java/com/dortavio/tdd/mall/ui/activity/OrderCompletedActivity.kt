/*
 * Shows one order's details and runs the after-sale (refund) application for it. On start it reads
 * the intent extras and paints a provisional view from them. It then loads the server detail and
 * overwrites the order info, product list and price breakdown. The after-sale form takes a
 * description and up to three images; each image is copied to the cache directory and uploaded as
 * soon as it is picked. selectedImages and uploadedImageUrls stay index-aligned, so a submit can
 * require that every slot holds a URL. After a successful submit the view flipper shows local
 * values at once, refreshes them from a second detail query, and a step bar reflects the refund
 * status.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.InputFilter
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.router.ProfileRouter
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.PortraitActivity
import com.dortavio.tdd.core.view.preview.ImagePreviewActivity
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ActivityOrderCompletedBinding
import com.dortavio.tdd.mall.ui.adapter.AfterSaleDetailImageAdapter
import com.dortavio.tdd.mall.ui.adapter.MallImagePickerAdapter
import com.dortavio.tdd.mall.ui.adapter.OrderDetailProductAdapter
import com.dortavio.tdd.mall.util.MoneyFormatUtils
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.OrderDetailItemResponse
import com.dortavio.tdd.network.service.OrderDetailResponse
import com.dortavio.tdd.network.service.OrderRefundRequest
import com.dortavio.tdd.network.service.ProfileService
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * initData needs the adapters created in initView: bindFromIntentFallback submits to
 * orderProductAdapter, which is a lateinit field. Calling initData first would throw an
 * uninitialized-property error.
 */
class OrderCompletedActivity : PortraitActivity() {

    /**
     * ViewBinding
     */
    private lateinit var binding: ActivityOrderCompletedBinding

    private lateinit var orderProductAdapter: OrderDetailProductAdapter
    /**
     * Holds the last detail bound from the server. It stays null until the first successful load,
     * and the error paths of loadOrderDetail check for that null to decide whether to close the
     * page.
     */
    private var currentDetail: OrderDetailResponse? = null
    /**
     * One-shot flag read from the intent. handleAutoOpenAfterSaleForm clears it the first time a
     * detail arrives, so later reloads never reopen the form.
     */
    private var shouldAutoOpenAfterSaleForm: Boolean = false
    /**
     * Numeric order id sent in the refund request. It starts from the intent string and is
     * replaced by the server's orderId once a detail is bound. While it is null, submitApply
     * refuses to submit.
     */
    private var currentOrderIdLong: Long? = null
    /**
     * Set from the intent. Together with hasReadRefundReported, it lets the read-refund call run
     * at most once for this activity instance, however often the detail reloads.
     */
    private var shouldReadRefund: Boolean = false
    private var hasReadRefundReported: Boolean = false

    /**
     * The service is created on first use, which is the first detail request.
     */
    private val profileService: ProfileService by lazy {
        ServiceCreator.create(ProfileService::class.java)
    }

    /**
     * 当前订单 ID
     */
    internal var currentOrderId: String = ""

    private lateinit var imageAdapter: MallImagePickerAdapter
    private lateinit var detailImageAdapter: AfterSaleDetailImageAdapter
    /**
     * Picked image URIs in display order. The list is handed to imageAdapter at setup, and every
     * change here is followed by notifyDataSetChanged so the thumbnails match.
     */
    internal val selectedImages = mutableListOf<Uri>()
    /**
     * Parallel to selectedImages: slot i holds the uploaded URL for selectedImages[i], or null
     * while that upload is pending or after it failed. Every add and remove on one list is
     * mirrored on the other.
     */
    private val uploadedImageUrls = mutableListOf<String?>()
    /**
     * Blocks a second submit while one is in flight. onFinally of the submit request resets it.
     */
    private var isSubmitting: Boolean = false
    /**
     * True from the start of an upload until its response or error. It blocks picking, deleting
     * and submitting, so slot positions cannot shift while an upload result is being written back
     * by index.
     */
    private var isImageUploading: Boolean = false

    /**
     * 售后申请表单允许上传的最大图片数。
     */
    private val maxImageCount = 3

    /**
     * Creates the binding that every other method reads. It must run before any binding access.
     */
    override fun getLayoutView(): View {
        binding = ActivityOrderCompletedBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sets up the lists and the image picker and wires the click listeners. The 300-character
     * filter caps the refund description typed into the form.
     */
    override fun initView() {
        binding.scrollViewOrderCompleted.overScrollMode = View.OVER_SCROLL_NEVER
        binding.formLayout.etDescription.filters = arrayOf(InputFilter.LengthFilter(300))
        setupProductList()
        setupImagePicker()
        setupDetailImageList()
        initListener()
    }

    /**
     * Reads the launch flags, resolves the order id, paints the intent fallback, then starts the
     * first detail load.
     */
    override fun initData() {
        shouldAutoOpenAfterSaleForm = intent.getBooleanExtra(
            EXTRA_OPEN_AFTER_SALE_FORM_DIRECTLY,
            false
        )
        shouldReadRefund = intent.getBooleanExtra(EXTRA_SHOULD_READ_REFUND, false)

        // 优先使用 orderId，为空时回退到 orderNumber。
        currentOrderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty().ifBlank {
            intent.getStringExtra(EXTRA_ORDER_NUMBER).orEmpty()
        }
        // A blank id, with both extras missing or blank, shows a toast and closes the page before
        // any binding or network work.
        if (currentOrderId.isBlank()) {
            ToastUtils.show("订单ID不能为空")
            finish()
            return
        }

        // For example, "12345" becomes 12345L, while "NO-1" becomes null. In that case submitting
        // stays blocked unless the server detail later supplies a numeric orderId.
        currentOrderIdLong = currentOrderId.toLongOrNull()

        // Fills the page from intent extras so something is visible while the detail request runs.
        bindFromIntentFallback()
        // The after-sale button and the flipper stay hidden until the detail response decides what
        // to show.
        binding.btnAfterSale.isVisible = false
        binding.viewFlipper.isVisible = false
        // The first load uses the full-page loading style.
        loadOrderDetail(currentOrderId, LoadingPolicy.PAGE)
    }

    /**
     * Both the order-number row and its copy button copy the same number.
     */
    private fun initListener() {
        binding.completedOrderInfoView.layoutOrderCompletedOrderNumber.setOnClickListener {
            copyOrderCompletedOrderNumber()
        }
        binding.completedOrderInfoView.btnOrderCompletedCopy.setOnClickListener {
            copyOrderCompletedOrderNumber()
        }
        binding.formLayout.btnSubmit.setOnClickListener {
            submitApply()
        }
        binding.detailLayout.btnContactService.setOnClickListener {
            openContactServicePage()
        }
    }

    /**
     * Nested scrolling is off and overscroll matches the page scroll view configured in initView.
     */
    private fun setupProductList() {
        orderProductAdapter = OrderDetailProductAdapter()
        binding.recyclerViewOrderProducts.apply {
            layoutManager = LinearLayoutManager(this@OrderCompletedActivity)
            adapter = orderProductAdapter
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * openContactService returns false when the page cannot be opened. The user then gets a toast
     * and the failure is logged.
     */
    private fun openContactServicePage() {
        if (!ProfileRouter.openContactService(this)) {
            ToastUtils.show("客服页面暂不可用")
            TddLogger.e(TAG, "openContactServicePage failed")
        }
    }

    /**
     * Fetches the order detail and binds it. A non-numeric id only shows a toast and leaves the
     * page as it is; nothing closes.
     */
    internal fun loadOrderDetail(orderId: String, loadingPolicy: LoadingPolicy) {
        val actualOrderId = orderId.toLongOrNull()
        if (actualOrderId == null) {
            ToastUtils.show("订单ID格式错误")
            return
        }

        // NONE is upgraded to PAGE only when nothing has been loaded yet. NONE with currentDetail
        // null becomes PAGE; NONE after a detail was bound stays NONE; PAGE or MODAL pass through
        // unchanged.
        val actualLoadingPolicy = if (loadingPolicy != LoadingPolicy.NONE || currentDetail != null) {
            loadingPolicy
        } else {
            LoadingPolicy.PAGE
        }

        // 记录本次请求是否已拿到接口响应，供 onFinish 兜底判断。
        var responseHandled = false

        // On success a null detail is ignored. The order of steps matters: bindOrderDetail sets
        // currentDetail and hides the after-sale area, then the read-refund report runs, and only
        // then can the auto-open step reveal the form.
        lifecycleScope.http(
            request = { profileService.getOrderDetail(actualOrderId) },
            response = { response ->
                responseHandled = true
                handleApiResponse(response, onSuccess = { detail ->
                    if (detail == null) return@handleApiResponse
                    bindOrderDetail(detail, orderId)
                    handleReadRefundIfNeeded(detail)
                    handleAutoOpenAfterSaleForm(detail)
                }, onError = {
                    if (response.code == ORDER_NOT_EXIST_CODE) {
                        // An ORDER_NOT_EXIST code always closes the page, even if earlier data is
                        // on screen. The server message is shown when it is non-blank.
                        ToastUtils.show(it.orEmpty().ifBlank { "订单已失效" })
                        finish()
                        return@handleApiResponse
                    }
                    ToastUtils.show(it.orEmpty().ifBlank { "订单详情加载失败" })
                    if (currentDetail == null) {
                        // Any other business error closes the page only when nothing was ever
                        // loaded. A failed refresh keeps the detail already shown.
                        finish()
                    }
                })
            },
            error = {
                ToastUtils.show(it.message ?: "网络异常，订单详情加载失败")
            },
            loadingPolicy = actualLoadingPolicy,
            loadingHost = this,
            onFinally = {
                if (!responseHandled && actualLoadingPolicy != LoadingPolicy.NONE && currentDetail == null) {
                    // If no response callback ran and a loading style was shown and there is still
                    // no detail, the page closes. A silent refresh on an already loaded page
                    // therefore never closes it.
                    finish()
                }
            }
        )
    }

    /**
     * Stores the detail, settles the order ids and fills every order section from the server data.
     */
    internal fun bindOrderDetail(detail: OrderDetailResponse, fallbackOrderId: String) {
        currentDetail = detail
        // Prefers the server id. For example, orderId 889 gives "889", while a null orderId keeps
        // fallbackOrderId.
        currentOrderId = detail.orderId?.toString().orEmpty().ifBlank { fallbackOrderId }
        // The server's numeric id wins; otherwise the string id is parsed, which can leave this
        // null for a non-numeric id.
        currentOrderIdLong = detail.orderId ?: currentOrderId.toLongOrNull()

        val orderTime = detail.gmtCreate.orEmpty()

        val paymentMethod = formatPayMode(detail.payMode)
        val paymentTime = detail.payTime.orEmpty()
        // An empty or missing item list is replaced by the single item built from the intent
        // extras, so the product list is never empty.
        val items = detail.itemList.orEmpty().ifEmpty { buildFallbackOrderItems() }
        bindOrderItems(items)
        bindPriceInfo(detail, items)

        // Counts as a refund flow when afterSales is true or refundStatus has any non-blank text.
        // handleAutoOpenAfterSaleForm uses the same test.
        val hasRefundFlow = detail.afterSales == true || !detail.refundStatus.isNullOrBlank()
        val afterSaleInfo = detail.afterSalesValidDate.orEmpty().trim()

        TddLogger.d(
            TAG,
            "bindOrderDetail afterSalesValidDateRaw=${detail.afterSalesValidDate}, afterSaleInfo=$afterSaleInfo, afterSales=${detail.afterSales}, refundStatus=${detail.refundStatus}, hasRefundFlow=$hasRefundFlow"
        )

        bindOrderInfo(
            orderId = currentOrderId,
            orderTime = orderTime,
            paymentMethod = paymentMethod,
            paymentTime = paymentTime,
            afterSaleInfo = afterSaleInfo
        )

        // The refund amount shown is the order's actualAmount, or zero when the server sends none.
        binding.detailLayout.tvRefundAmount.text =
            MoneyFormatUtils.toPlainAmount(MoneyFormatUtils.orZero(detail.actualAmount))

        // Resets the after-sale area to hidden on every bind. The auto-open step runs after this
        // in the load callback, so it can still show the form.
        updateAfterSaleSection(detail)
    }

    /**
     * Opens the application form once, and only when the screen was launched with that request.
     */
    private fun handleAutoOpenAfterSaleForm(detail: OrderDetailResponse) {
        if (!shouldAutoOpenAfterSaleForm) {
            return
        }

        // The flag is cleared before the eligibility checks, so an ineligible order uses up its
        // one chance and a reload will not retry.
        shouldAutoOpenAfterSaleForm = false

        val hasRefundFlow = detail.afterSales == true || !detail.refundStatus.isNullOrBlank()
        // The form opens only for orders with no refund flow whose canAfterSales is exactly true;
        // a null canAfterSales counts as not allowed.
        if (hasRefundFlow || detail.canAfterSales != true) {
            return
        }

        showApplyFormState()
    }

    /**
     * Reports that the refund was read. This happens only when the intent asked for it, it was not
     * reported yet, and afterSales is true.
     */
    private fun handleReadRefundIfNeeded(detail: OrderDetailResponse) {
        if (!shouldReadRefund || hasReadRefundReported || detail.afterSales != true) {
            return
        }

        // The flag is set before the request goes out, so a failed report is not sent again on
        // later reloads.
        hasReadRefundReported = true
        lifecycleScope.http(
            request = { profileService.readRefund() },
            loadingPolicy = LoadingPolicy.NONE,
            response = {},
            error = {
                ToastUtils.show(it.message ?: "")
            }
        )
    }

    private fun bindOrderItems(items: List<OrderDetailItemResponse>) {
        orderProductAdapter.submitList(items)
    }

    /**
     * Fills the price block from server amounts, treating missing amounts as zero.
     */
    private fun bindPriceInfo(detail: OrderDetailResponse, items: List<OrderDetailItemResponse>) {
        val orderTotal = MoneyFormatUtils.orZero(detail.totalAmount)
        val actualPayment = MoneyFormatUtils.orZero(detail.actualAmount)
        // The server discount wins. Without it, discount is total minus actual: a total of 100 and
        // an actual of 80 give 20.
        val discount = detail.discountAmount ?: MoneyFormatUtils.nonNegative(orderTotal - actualPayment)
        // The gift row appears when any item is marked free, and its amount always shows zero.
        val hasGift = items.any { it.free == true }

        binding.completedOrderPriceView.tvOrderCompletedOrderTotal.text = MoneyFormatUtils.toYuan(orderTotal)

        binding.completedOrderPriceView.layoutOrderCompletedGiftProduct.isVisible = hasGift
        binding.completedOrderPriceView.tvOrderCompletedGiftProduct.text = MoneyFormatUtils.toYuan(0)

        // The coupon row follows the useCoupon flag, not the size of the discount. The intent
        // fallback below uses discount > 0 instead.
        if (detail.useCoupon == true) {
            binding.completedOrderPriceView.layoutOrderCompletedCouponDiscount.isVisible = true
            binding.completedOrderPriceView.tvOrderCompletedCouponName.text =
                formatCouponName(detail.couponName)
            binding.completedOrderPriceView.tvOrderCompletedCouponDiscount.text =
                MoneyFormatUtils.toCouponDiscount(discount)
        } else {
            binding.completedOrderPriceView.layoutOrderCompletedCouponDiscount.isVisible = false
        }

        binding.completedOrderPriceView.tvOrderCompletedActualPayment.text =
            MoneyFormatUtils.toPlainAmount(actualPayment)
    }

    /**
     * 使用路由透传的数据先行展示，详情接口返回后再覆盖。
     */
    private fun bindFromIntentFallback() {
        // Missing extras become empty strings and blank rows.
        val orderTime = intent.getStringExtra(EXTRA_ORDER_TIME).orEmpty()
        val paymentMethod = intent.getStringExtra(EXTRA_PAYMENT_METHOD).orEmpty()
        // The orderNumber extra is shown when present; otherwise the already resolved
        // currentOrderId is shown.
        val fallbackOrderId = intent.getStringExtra(EXTRA_ORDER_NUMBER).orEmpty().ifBlank {
            currentOrderId
        }

        // Missing or unparseable amounts become zero, so "abc" shows as 0.
        val orderTotal = intent.getStringExtra(EXTRA_ORDER_TOTAL)
            ?.toBigDecimalOrNull()
            ?: BigDecimal.ZERO
        val discount = intent.getStringExtra(EXTRA_DISCOUNT)
            ?.toBigDecimalOrNull()
            ?: BigDecimal.ZERO
        val actualPayment = intent.getStringExtra(EXTRA_ACTUAL_PAYMENT)
            ?.toBigDecimalOrNull()
            ?: BigDecimal.ZERO

        bindOrderItems(buildFallbackOrderItems())
        binding.completedOrderPriceView.tvOrderCompletedOrderTotal.text = MoneyFormatUtils.toYuan(orderTotal)
        binding.completedOrderPriceView.layoutOrderCompletedGiftProduct.isVisible = false

        // Only a positive discount shows the coupon row, labelled with the default coupon name
        // from resources.
        if (discount > BigDecimal.ZERO) {
            binding.completedOrderPriceView.layoutOrderCompletedCouponDiscount.isVisible = true
            binding.completedOrderPriceView.tvOrderCompletedCouponName.text = formatCouponName(null)
            binding.completedOrderPriceView.tvOrderCompletedCouponDiscount.text =
                MoneyFormatUtils.toCouponDiscount(discount)
        } else {
            binding.completedOrderPriceView.layoutOrderCompletedCouponDiscount.isVisible = false
        }

        binding.completedOrderPriceView.tvOrderCompletedActualPayment.text =
            MoneyFormatUtils.toPlainAmount(actualPayment)

        // Payment time and after-sale text are blank here because the intent carries neither.
        bindOrderInfo(
            orderId = fallbackOrderId,
            orderTime = orderTime,
            paymentMethod = paymentMethod,
            paymentTime = "",
            afterSaleInfo = ""
        )

        binding.btnAfterSale.isVisible = false
    }

    /**
     * Builds exactly one item from the product extras. The same price goes into the payment,
     * original and plain price fields, quantity defaults to 1, and a blank title gets a
     * placeholder name.
     */
    private fun buildFallbackOrderItems(): List<OrderDetailItemResponse> {
        val productImage = intent.getStringExtra(EXTRA_PRODUCT_IMAGE).orEmpty()
        val productTitle = intent.getStringExtra(EXTRA_PRODUCT_TITLE).orEmpty()
        val productPrice = intent.getStringExtra(EXTRA_PRODUCT_PRICE)
            ?.toBigDecimalOrNull()
            ?: BigDecimal.ZERO
        val productQuantity = intent.getIntExtra(EXTRA_PRODUCT_QUANTITY, 1)

        return listOf(
            OrderDetailItemResponse(
                itemName = productTitle.ifBlank { "商品信息暂缺" },
                itemCover = productImage,
                free = false,
                quantity = productQuantity,
                paymentPrice = productPrice,
                originalPrice = productPrice,
                price = productPrice
            )
        )
    }

    /**
     * Writes the order info rows. Both the intent fallback and the server bind use it, so a later
     * call overwrites an earlier one field by field.
     */
    private fun bindOrderInfo(
        orderId: String,
        orderTime: String,
        paymentMethod: String,
        paymentTime: String,
        afterSaleInfo: String
    ) {
        binding.completedOrderInfoView.tvOrderCompletedOrderNumber.text = orderId
        binding.completedOrderInfoView.tvOrderCompletedOrderTime.text = orderTime
        binding.completedOrderInfoView.tvOrderCompletedPaymentMethod.text = paymentMethod
        binding.completedOrderInfoView.tvOrderCompletedPaymentTime.text = paymentTime

        // The after-sale text is trimmed and stored even though its row is kept hidden.
        val displayText = afterSaleInfo.trim()

        // 售后有效期区域保持隐藏，仅写入文本。
        binding.completedOrderInfoView.layoutOrderCompletedAfterSaleValidPeriod.isVisible = false
        binding.completedOrderInfoView.tvOrderCompletedAfterSaleValidPeriod.text = displayText
    }

    private fun updateAfterSaleSection(detail: OrderDetailResponse) {
        binding.btnAfterSale.apply {
            isVisible = false
        }
        binding.viewFlipper.isVisible = false
        binding.viewFlipper.displayedChild = 0
    }

    /**
     * Child 0 of the flipper is the application form.
     */
    private fun showApplyFormState() {
        binding.btnAfterSale.isVisible = false
        binding.viewFlipper.isVisible = true
        binding.viewFlipper.displayedChild = 0
    }

    private fun showRefundDetailState(
        refundStatus: String,
        refundApplyTime: String,
        refundReason: String,
        refundImages: List<String>,
        refundAuditTime: String,
        refundReply: String,
        refundTime: String
    ) {
        binding.btnAfterSale.isVisible = false
        binding.viewFlipper.isVisible = true
        binding.viewFlipper.displayedChild = 1

        binding.detailLayout.tvApplyTime.text = refundApplyTime.ifBlank { "--" }
        binding.detailLayout.tvDetailDescription.text = refundReason.ifBlank { "--" }
        bindDetailImages(refundImages)
        bindProgress(
            refundStatus = refundStatus,
            refundApplyTime = refundApplyTime,
            refundAuditTime = refundAuditTime,
            refundReply = refundReply,
            refundTime = refundTime
        )
    }

    /**
     * Connects the picker adapter to selectedImages with the cap of maxImageCount thumbnails and
     * wires add, delete and preview.
     */
    private fun setupImagePicker() {
        imageAdapter = MallImagePickerAdapter(selectedImages, maxImageCount)
        binding.formLayout.rvImages.apply {
            layoutManager = LinearLayoutManager(
                this@OrderCompletedActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = imageAdapter
        }

        imageAdapter.onAddClickListener = {
            openImagePicker()
        }

        // Deleting is refused during an upload, because the upload result writes URLs back by slot
        // position.
        imageAdapter.onDeleteClickListener = onDelete@{ position ->
            if (isImageUploading) {
                ToastUtils.show("图片上传中，请稍候")
                return@onDelete
            }

            // Both lists drop the same position so they stay aligned. Removing slot 1 of three
            // moves slot 2 to index 1 in both lists.
            selectedImages.removeAt(position)
            uploadedImageUrls.removeAt(position)
            imageAdapter.notifyDataSetChanged()
        }

        // The preview uses the local URIs as strings, starting at the tapped position.
        imageAdapter.onImageClickListener = { position ->
            if (position in selectedImages.indices) {
                val imageUrls = selectedImages.map { it.toString() }
                ImagePreviewActivity.actionStart(this, imageUrls, position)
            }
        }
    }

    private fun setupDetailImageList() {
        detailImageAdapter = AfterSaleDetailImageAdapter()
        binding.detailLayout.rvDetailImages.apply {
            layoutManager = LinearLayoutManager(
                this@OrderCompletedActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = detailImageAdapter
        }

        // The preview uses currentDetailImageUrls, the same filtered list given to the adapter, so
        // tap positions match.
        detailImageAdapter.onImageClick = { position ->
            if (currentDetailImageUrls.isNotEmpty()) {
                ImagePreviewActivity.actionStart(this, currentDetailImageUrls, position)
            }
        }
    }

    private fun openImagePicker() {
        if (isImageUploading) {
            ToastUtils.show("图片上传中，请稍候")
            return
        }

        val remainingCount = maxImageCount - selectedImages.size
        if (remainingCount <= 0) {
            ToastUtils.show("最多只能上传${maxImageCount}张图片")
            return
        }

        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickMediaLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            getContentLauncher.launch("image/*")
        }
    }

    /**
     * A null URI means the pick was cancelled. The count is checked again because the launcher
     * result arrives later.
     */
    private fun handleImagePickerResult(uri: Uri?) {
        val pickedUri = uri ?: return
        if (selectedImages.size >= maxImageCount) {
            return
        }

        // With two images already picked, startIndex is 2. A null placeholder goes into slot 2,
        // and the upload writes its URL back to position 2 + 0 = 2.
        val startIndex = selectedImages.size
        selectedImages.add(pickedUri)
        uploadedImageUrls.add(null)
        imageAdapter.notifyDataSetChanged()

        uploadSelectedImages(listOf(pickedUri), startIndex)
    }

    /**
     * Uploads the given URIs in one background request under a modal loader and writes each URL
     * into uploadedImageUrls at startIndex plus its index.
     */
    private fun uploadSelectedImages(imageUris: List<Uri>, startIndex: Int) {
        if (imageUris.isEmpty()) {
            return
        }

        isImageUploading = true

        lifecycleScope.http(
            request = {
                // 选择图片后立即上传，成功后缓存 URL，失败计数后通过 Toast 提示。
                val results = mutableListOf<Pair<Int, String>>()
                var failedCount = 0

                imageUris.forEachIndexed { index, uri ->
                    val file = createUploadFile(uri)
                    // A file that could not be copied counts as one failure, and its slot stays
                    // null.
                    if (file == null || !file.exists()) {
                        failedCount++
                        return@forEachIndexed
                    }

                    // Any exception from uploadImage, including its IllegalStateException on a
                    // failed response, counts as a failure instead of failing the whole batch.
                    runCatching { uploadImage(file) }.fold(
                        onSuccess = { url ->
                            val position = startIndex + index
                            results.add(position to url)
                        },
                        onFailure = {
                            failedCount++
                        }
                    )
                }

                UploadBatchResult(results, failedCount)
            },
            loadingPolicy = LoadingPolicy.MODAL,
            loadingHost = this,
            response = { result ->
                isImageUploading = false

                result.successResults.forEach { (position, imageUrl) ->
                    if (position in uploadedImageUrls.indices) {
                        // Positions outside the current list are skipped rather than written.
                        uploadedImageUrls[position] = imageUrl
                    }
                }

                if (result.failedCount > 0) {
                    // A failed slot stays null, which keeps submitApply blocked until the user
                    // deletes that image.
                    ToastUtils.show("部分图片上传失败，请删除后重试")
                }
            },
            error = {
                isImageUploading = false

                ToastUtils.show(it.message ?: "图片上传失败，请重试")
            }
        )
    }

    /**
     * Result of one upload batch: pairs of (slot position, URL) for successes and the number of
     * failures.
     */
    internal data class UploadBatchResult(
        val successResults: List<Pair<Int, String>>,
        val failedCount: Int
    )

    internal suspend fun uploadImage(file: File): String {
        val mediaType = "image/*".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, file)
        val multipartPart = MultipartBody.Part.createFormData(
            name = "file",
            filename = file.name,
            body = requestBody
        )

        TddLogger.d(
            tag = TAG,
            msg = "uploadImage 请求参数: api=/api/file/upload, formKey=file, fileName=${file.name}, fileSize=${file.length()}, mimeType=image/*"
        )

        val response = profileService.uploadFile(multipartPart)

        TddLogger.d(
            tag = TAG,
            msg = "uploadImage 返回: success=${response.success}, code=${response.code}, message=${response.message}, data=${response.data}"
        )

        if (!response.success) {
            val errorMsg = response.message.orEmpty().ifEmpty {
                "图片上传失败"
            }
            throw IllegalStateException(errorMsg)
        }

        return response.data
    }

    /**
     * 将选中的图片转换为临时上传文件。
     */
    internal fun createUploadFile(uri: Uri): File? {
        return copyUriToCacheFile(uri)
    }

    /**
     * Copies the picked content into a cache file named with the current millisecond time. It
     * returns null when the stream cannot be opened (the inner return leaves the whole function)
     * or when any step throws.
     */
    private fun copyUriToCacheFile(uri: Uri): File? {
        return runCatching {
            val cacheFile = File(cacheDir, "after_sale_upload_${System.currentTimeMillis()}.jpg")
            contentResolver.openInputStream(uri)?.use { input ->
                cacheFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return null
            cacheFile
        }.getOrNull()
    }

    /**
     * Checks the form in order: description, upload state, an in-flight submit, image slots, order
     * id. Each failing check shows a toast or just returns, without sending anything.
     */
    private fun submitApply() {
        val description = binding.formLayout.etDescription.text.toString().trim()
        if (description.isEmpty()) {
            ToastUtils.show("请输入问题描述")
            return
        }

        if (isImageUploading) {
            ToastUtils.show("图片上传中，请稍候")
            return
        }

        if (isSubmitting) {
            return
        }

        // Mismatched list sizes, or any null or blank slot, mean an image is still pending or has
        // failed.
        if (uploadedImageUrls.size != selectedImages.size) {
            ToastUtils.show("请等待图片上传完成后再提交")
            return
        }
        if (uploadedImageUrls.any { it.isNullOrBlank() }) {
            ToastUtils.show("请等待图片上传完成后再提交")
            return
        }

        val currentOrderIdValue = currentOrderIdLong ?: run {
            ToastUtils.show("订单ID无效")
            return
        }

        // filterNotNull keeps every URL here, since the checks above left no null slot.
        val requestBody = OrderRefundRequest(
            orderId = currentOrderIdValue,
            refundReason = description,
            refundImages = uploadedImageUrls.filterNotNull()
        )

        // The button stays disabled until onFinally re-enables it, whatever the outcome.
        isSubmitting = true
        binding.formLayout.btnSubmit.isEnabled = false
        TddLogger.d(
            tag = TAG,
            msg = "submitOrderRefund 请求参数: $requestBody"
        )

        // On success the detail page shows at once with the typed description, the current local
        // time and the uploaded URLs. A silent detail query then replaces these with server values
        // when it succeeds.
        lifecycleScope.http(
            request = {
                profileService.submitOrderRefund(requestBody)
            },
            loadingPolicy = LoadingPolicy.MODAL,
            loadingHost = this,
            response = { response ->
                TddLogger.d(
                    tag = TAG,
                    msg = "submitOrderRefund 返回: success=${response.success}, code=${response.code}, message=${response.message}, data=${response.data}"
                )

                handleApiResponse(response, onSuccess = {
                    val applyTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                    val imageUrls = uploadedImageUrls.filterNotNull()
                    showSubmittedState(
                        description = description,
                        applyTime = applyTime,
                        displayImages = imageUrls
                    )
                    syncSubmittedDetailFromServer(
                        orderId = currentOrderIdValue,
                        fallbackDescription = description,
                        fallbackApplyTime = applyTime
                    )
                    ToastUtils.show("售后申请提交成功")
                }, onError = {
                    ToastUtils.show(it.orEmpty().ifBlank { "售后申请提交失败" })
                })
            },
            error = {
                ToastUtils.show(it.message ?: "提交失败，请稍后重试")
            },
            onFinally = {
                isSubmitting = false
                binding.formLayout.btnSubmit.isEnabled = true
            }
        )
    }

    /**
     * Switches the flipper to child 1, the refund detail page, and shows the status APPLYING,
     * which maps to step 1.
     */
    internal fun showSubmittedState(
        description: String,
        applyTime: String,
        displayImages: List<String>
    ) {
        binding.btnAfterSale.isVisible = false
        binding.viewFlipper.isVisible = true
        binding.viewFlipper.displayedChild = 1

        binding.detailLayout.tvApplyTime.text = applyTime
        binding.detailLayout.tvDetailDescription.text = description
        bindDetailImages(displayImages)
        bindProgress(
            refundStatus = "APPLYING",
            refundApplyTime = applyTime,
            refundAuditTime = "",
            refundReply = "",
            refundTime = ""
        )
    }

    /**
     * Reloads the detail without any loading UI. Both the error and the failure branch keep the
     * locally built detail on screen.
     */
    internal fun syncSubmittedDetailFromServer(
        orderId: Long,
        fallbackDescription: String,
        fallbackApplyTime: String
    ) {
        lifecycleScope.http(
            request = { profileService.getOrderDetail(orderId) },
            loadingPolicy = LoadingPolicy.NONE,
            response = { response ->
                handleApiResponse(response, onSuccess = { detail ->
                    applyRefundDetailFromServer(
                        detail = detail,
                        fallbackDescription = fallbackDescription,
                        fallbackApplyTime = fallbackApplyTime
                    )
                }, onError = {
                    // 提交成功后，再次查询详情若暂时拿不到最新售后字段，就保留本地刚创建好的详情结果。
                })
            },
            error = {
                // 提交成功后，再次查询详情若暂时拿不到最新售后字段，就保留本地刚创建好的详情结果。
            }
        )
    }

    /**
     * A null detail changes nothing. Each blank server field falls back: reason to the typed
     * description, apply time to the local time, status to APPLYING. An empty image list falls
     * back to the picked local URIs.
     */
    internal fun applyRefundDetailFromServer(
        detail: OrderDetailResponse?,
        fallbackDescription: String,
        fallbackApplyTime: String
    ) {
        detail ?: return

        val description = detail.refundReason.orEmpty()
            .ifBlank { fallbackDescription }
        val applyTime = detail.refundApplyTime.orEmpty()
            .ifBlank { fallbackApplyTime }
        val detailImages = detail.refundImages.orEmpty()
            .filter { it.isNotBlank() }
            .ifEmpty {
                // 详情未返回图片时，回显用户刚选择的图片。
                selectedImages.map { it.toString() }
            }

        binding.detailLayout.tvApplyTime.text = applyTime
        binding.detailLayout.tvDetailDescription.text = description
        bindDetailImages(detailImages)
        bindProgress(
            refundStatus = detail.refundStatus.orEmpty().ifBlank { "APPLYING" },
            refundApplyTime = applyTime,
            refundAuditTime = detail.refundAuditTime.orEmpty(),
            refundReply = detail.reply.orEmpty(),
            refundTime = detail.refundTime.orEmpty()
        )
    }

    /**
     * Non-blank image URLs currently shown on the detail page. The adapter and the preview both
     * read this list.
     */
    private var currentDetailImageUrls: List<String> = emptyList()

    /**
     * Blank URLs are dropped, and the image row is hidden when nothing remains.
     */
    private fun bindDetailImages(imageUrls: List<String>) {
        currentDetailImageUrls = imageUrls.filter { it.isNotBlank() }
        detailImageAdapter.submitList(currentDetailImageUrls)
        binding.detailLayout.rvDetailImages.visibility =
            if (currentDetailImageUrls.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Fills the progress steps from a status that is trimmed and upper-cased first, so " refunded
     * " counts as REFUNDED. REFUNDED also shows the refunded card.
     */
    private fun bindProgress(
        refundStatus: String,
        refundApplyTime: String,
        refundAuditTime: String,
        refundReply: String,
        refundTime: String
    ) {
        val normalizedStatus = refundStatus.trim().uppercase()
        val isRefunded = normalizedStatus == "REFUNDED"

        binding.detailLayout.cardRefunded.isVisible = isRefunded

        binding.detailLayout.tvStep1Time.text = refundApplyTime.ifBlank { "--" }
        // Step 2 shows the audit time only for REFUNDING, REFUNDED or REJECTED, and "--" otherwise
        // or when that time is blank.
        binding.detailLayout.tvStep2Time.text = when (normalizedStatus) {
            "REFUNDING", "REFUNDED", "REJECTED" -> refundAuditTime.ifBlank { "--" }
            else -> "--"
        }
        binding.detailLayout.tvStep3Time.text = if (normalizedStatus == "REFUNDED") {
            refundTime.ifBlank { "" }
        } else {
            ""
        }

        // The server reply appears under step 2 when the status is REJECTED and under step 3 when
        // it is REFUNDED. An empty reply hides the row.
        val step2Reason = if (normalizedStatus == "REJECTED" && refundReply.isNotBlank()) {
            refundReply
        } else {
            ""
        }
        binding.detailLayout.tvStep2Reason.isVisible = step2Reason.isNotBlank()
        binding.detailLayout.tvStep2Reason.text = step2Reason

        val step3Reason = if (normalizedStatus == "REFUNDED" && refundReply.isNotBlank()) {
            refundReply
        } else {
            ""
        }
        binding.detailLayout.tvStep3Reason.isVisible = step3Reason.isNotBlank()
        binding.detailLayout.tvStep3Reason.text = step3Reason

        updateStepUi(mapStatusToStep(normalizedStatus))
    }

    /**
     * REFUNDING and REJECTED map to 2, REFUNDED maps to 4, and every other status, including
     * APPLYING, maps to 1.
     */
    private fun mapStatusToStep(status: String): Int {
        return when (status) {
            "REFUNDING", "REJECTED" -> 2
            "REFUNDED" -> 4
            else -> 1
        }
    }

    /**
     * The step is clamped to 1..4: 0 becomes 1 and 7 becomes 4.
     */
    private fun updateStepUi(currentStep: Int) {
        val safeStep = currentStep.coerceIn(1, 4)
        updateStepVisibility(safeStep)
        updateStepColors(safeStep)
    }

    /**
     * Visibility builds up step by step. At step 2 the second layout, dot and dash appear; at step
     * 4 every step, dot and the done label are shown.
     */
    private fun updateStepVisibility(currentStep: Int) {
        binding.detailLayout.layoutStep1.isVisible = true
        binding.detailLayout.layoutStep2.isVisible = currentStep >= 2
        binding.detailLayout.layoutStep3.isVisible = currentStep >= 3
        binding.detailLayout.tvStepDone.isVisible = currentStep >= 4

        binding.detailLayout.viewStepDash1.isVisible = true
        binding.detailLayout.viewStepDot2.isVisible = currentStep >= 2
        binding.detailLayout.viewStepDash2.isVisible = currentStep >= 2
        binding.detailLayout.viewStepDot3.isVisible = currentStep >= 3
        binding.detailLayout.viewStepDash3.isVisible = currentStep >= 3
        binding.detailLayout.viewStepDot4.visibility =
            if (currentStep >= 4) View.VISIBLE else View.GONE
    }

    /**
     * All four labels are reset to the inactive color first, then only the current step's label is
     * highlighted. Dots are styled only up to the current step.
     */
    private fun updateStepColors(currentStep: Int) {
        val activeColor = Color.parseColor("#FF8025")
        val inactiveColor = Color.parseColor("#222222")

        binding.detailLayout.tvStepSubmitted.setTextColor(inactiveColor)
        binding.detailLayout.tvStepProcessing.setTextColor(inactiveColor)
        binding.detailLayout.tvStepRefunding.setTextColor(inactiveColor)
        binding.detailLayout.tvStepDone.setTextColor(inactiveColor)

        when (currentStep) {
            1 -> binding.detailLayout.tvStepSubmitted.setTextColor(activeColor)
            2 -> binding.detailLayout.tvStepProcessing.setTextColor(activeColor)
            3 -> binding.detailLayout.tvStepRefunding.setTextColor(activeColor)
            4 -> binding.detailLayout.tvStepDone.setTextColor(activeColor)
        }

        applyStepDotState(binding.detailLayout.viewStepDot1, 1, currentStep)
        if (currentStep >= 2) {
            applyStepDotState(binding.detailLayout.viewStepDot2, 2, currentStep)
        }
        if (currentStep >= 3) {
            applyStepDotState(binding.detailLayout.viewStepDot3, 3, currentStep)
        }
        if (currentStep >= 4) {
            applyStepDotState(binding.detailLayout.viewStepDot4, 4, currentStep)
        }
    }

    /**
     * Chooses the dot background by position. At currentStep 2, dot 1 gets the active background
     * and dot 2 the current one.
     */
    private fun applyStepDotState(dotView: View, stepIndex: Int, currentStep: Int) {
        val backgroundRes = when {
            stepIndex == currentStep -> R.drawable.bg_step_current
            stepIndex < currentStep -> R.drawable.bg_step_active
            else -> R.drawable.bg_step_inactive
        }
        dotView.setBackgroundResource(backgroundRes)
    }

    /**
     * Matching ignores case by upper-casing in Locale.ROOT, so "wechat" and "WX" give the same
     * label. Unknown codes are shown as they are, and null becomes an empty string.
     */
    private fun formatPayMode(payMode: String?): String {
        return when (payMode?.uppercase(Locale.ROOT)) {
            "WX", "WECHAT", "WECHAT_PAY" -> "微信支付"
            "COIN" -> "土豆币支付"
            "ALIPAY" -> "支付宝支付"
            else -> payMode.orEmpty()
        }
    }

    /**
     * A blank name uses the string resource. Otherwise the fixed prefix is added exactly once: a
     * name that already starts with it is not doubled.
     */
    private fun formatCouponName(couponName: String?): String {
        val normalized = couponName.orEmpty().trim()
        if (normalized.isBlank()) {
            return getString(R.string.purchased_coupon_discount)
        }
        return "已购${normalized.removePrefix("已购")}"
    }

    private fun buildAfterSaleDisplay(detail: OrderDetailResponse?): String {
        detail ?: return "--"

        if (detail.afterSales != true) {
            return "--"
        }

        return when (detail.refundStatus.orEmpty()) {
            "PENDING", "REFUND_AUDITING" -> {
                detail.refundAuditTime?.let { "退款审核中 $it" } ?: "退款审核中"
            }

            "REFUNDING" -> {
                detail.refundAuditTime?.let { "退款审核中 $it" } ?: "退款审核中"
            }

            "REFUNDED" -> {
                detail.refundTime?.let { "已退款 $it" } ?: "已退款"
            }

            "REJECTED" -> {
                detail.reply?.takeIf { it.isNotBlank() } ?: "退款已驳回"
            }

            else -> {
                detail.refundApplyTime?.let { "售后处理中 $it" } ?: "售后处理中"
            }
        }
    }

    /**
     * 图片选择器
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        handleImagePickerResult(uri)
    }

    /**
     * 旧图库回退方案
     */
    private val getContentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        handleImagePickerResult(uri)
    }

    /**
     * 复制订单详情中的订单号到剪贴板。
     */
    private fun copyOrderCompletedOrderNumber() {
        // Copies whatever text bindOrderInfo last wrote, which is either the intent fallback or
        // the server id. A blank number copies nothing and shows no toast.
        val orderNumber = binding.completedOrderInfoView.tvOrderCompletedOrderNumber.text
            .toString()

        if (orderNumber.isBlank()) {
            return
        }

        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("order_number", orderNumber)
        clipboardManager.setPrimaryClip(clipData)

        ToastUtils.show("已复制订单号")
    }

    /**
     * The extra keys here must match between actionStart and the intent reads in initData,
     * bindFromIntentFallback and buildFallbackOrderItems.
     */
    companion object {
        private const val TAG = "OrderCompletedActivity"
        private const val ORDER_NOT_EXIST_CODE = "ORDER_NOT_EXIST"
        private const val EXTRA_OPEN_AFTER_SALE_FORM_DIRECTLY = "openAfterSaleFormDirectly"
        private const val EXTRA_SHOULD_READ_REFUND = "shouldReadRefund"
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_ORDER_NUMBER = "orderNumber"
        private const val EXTRA_ORDER_TIME = "orderTime"
        private const val EXTRA_PAYMENT_METHOD = "paymentMethod"
        private const val EXTRA_ORDER_TOTAL = "orderTotal"
        private const val EXTRA_DISCOUNT = "discount"
        private const val EXTRA_ACTUAL_PAYMENT = "actualPayment"
        private const val EXTRA_PRODUCT_IMAGE = "productImage"
        private const val EXTRA_PRODUCT_TITLE = "productTitle"
        private const val EXTRA_PRODUCT_PRICE = "productPrice"
        private const val EXTRA_PRODUCT_QUANTITY = "productQuantity"

        fun actionStart(
            context: Context,
            orderNumber: String,
            orderTime: String,
            paymentMethod: String,
            orderTotal: BigDecimal,
            discount: BigDecimal,
            actualPayment: BigDecimal,
            productImage: String,
            productTitle: String,
            productPrice: BigDecimal,
            productQuantity: Int = 1,
            openAfterSaleFormDirectly: Boolean = false,
            shouldReadRefund: Boolean = false
        ) {
            // orderNumber 同时写入 orderId / orderNumber 两个参数。
            val intent = Intent(context, OrderCompletedActivity::class.java).apply {
                // The same number goes into both the orderId and orderNumber extras, so whichever
                // initData reads resolves to it.
                putExtra(EXTRA_ORDER_ID, orderNumber)
                putExtra(EXTRA_ORDER_NUMBER, orderNumber)
                putExtra(EXTRA_ORDER_TIME, orderTime)
                putExtra(EXTRA_PAYMENT_METHOD, paymentMethod)
                // Amounts travel as plain strings and are parsed back with toBigDecimalOrNull.
                // Plain form writes 1E+2 as "100".
                putExtra(EXTRA_ORDER_TOTAL, orderTotal.toPlainString())
                putExtra(EXTRA_DISCOUNT, discount.toPlainString())
                putExtra(EXTRA_ACTUAL_PAYMENT, actualPayment.toPlainString())
                putExtra(EXTRA_PRODUCT_IMAGE, productImage)
                putExtra(EXTRA_PRODUCT_TITLE, productTitle)
                putExtra(EXTRA_PRODUCT_PRICE, productPrice.toPlainString())
                putExtra(EXTRA_PRODUCT_QUANTITY, productQuantity)
                putExtra(EXTRA_OPEN_AFTER_SALE_FORM_DIRECTLY, openAfterSaleFormDirectly)
                putExtra(EXTRA_SHOULD_READ_REFUND, shouldReadRefund)
            }
            context.startActivity(intent)
        }
    }

}
