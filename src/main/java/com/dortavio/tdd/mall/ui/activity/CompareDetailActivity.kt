/*
 * Shows a collection page where the user picks one of up to three purchase plans and sees that
 * plan's themes, summary, web detail and a bottom bar with its price and an optional coupon. Plan
 * data comes from the view model's uiState. Its collector chooses between the loading, error,
 * empty and content views, and on content calls renderState, which hands off to
 * renderPriceOptions, renderPlan and their helpers. Price option clicks only ask the view model to
 * change the selection, so every redraw goes through that one state path. Coupon choices are
 * remembered per plan in couponSelectionStates. Opening payment or receiving a purchase refresh
 * event reloads the detail through requestCompareDetail.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.CompareDetailPlanItem
import com.dortavio.tdd.mall.databinding.ActivityCompareDetailBinding
import com.dortavio.tdd.mall.presentation.state.CompareDetailUiState
import com.dortavio.tdd.mall.presentation.viewmodel.CompareDetailViewModel
import com.dortavio.tdd.mall.ui.adapter.CompareThemeAdapter
import com.dortavio.tdd.mall.ui.adapter.CompareThemeUiModel
import com.dortavio.tdd.mall.ui.event.MallPurchaseRefreshCenter
import com.dortavio.tdd.mall.util.StudyEntryNavigator
import com.dortavio.tdd.network.service.ItemDetailResponse
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * 科普知识合集页面
 * 展示合集选择、主题概览和 H5 详情。
 */
@AndroidEntryPoint
class CompareDetailActivity : Hilt_CompareDetailActivity() {

    /**
     * Intent extra keys. initData reads EXTRA_SHOW_TOP_NOTICE and EXTRA_TOP_NOTICE_SUBJECT, but
     * neither start helper below puts them, so a caller that wants the notice must set them
     * itself.
     */
    companion object {
        const val EXTRA_PRODUCT_TITLE = "extra_product_title"
        const val EXTRA_CONTENT_ID = "extra_content_id"
        const val EXTRA_COMPARE_ITEM_ID = "extra_compare_item_id"
        const val EXTRA_FROM_KNOWLEDGE_MALL = "extra_from_knowledge_mall"
        const val EXTRA_SHOW_TOP_NOTICE = "extra_show_top_notice"
        const val EXTRA_TOP_NOTICE_SUBJECT = "extra_top_notice_subject"

        /**
         * Normal entry passes only the content id. initData then checks contentId, and
         * requestCompareDetail sends a null compareItemId.
         */
        fun actionStart(context: Context, productTitle: String = "", contentId: Int) {
            val intent = Intent(context, CompareDetailActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_TITLE, productTitle)
            intent.putExtra(EXTRA_CONTENT_ID, contentId)
            context.startActivity(intent)
        }

        /**
         * Knowledge mall entry puts the same item id under both EXTRA_CONTENT_ID and
         * EXTRA_COMPARE_ITEM_ID. The flag makes initData check compareItemId and makes
         * requestCompareDetail pass it on.
         */
        fun actionStartFromKnowledgeMall(context: Context, productTitle: String = "", itemId: Int) {
            val intent = Intent(context, CompareDetailActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_TITLE, productTitle)
            intent.putExtra(EXTRA_CONTENT_ID, itemId)
            intent.putExtra(EXTRA_COMPARE_ITEM_ID, itemId)
            intent.putExtra(EXTRA_FROM_KNOWLEDGE_MALL, true)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before super.onCreate and read by every render helper, so nothing may
     * touch it earlier.
     */
    private lateinit var binding: ActivityCompareDetailBinding
    /**
     * Created in initView; the lifecycle callbacks and renderWebDetail all call into it.
     */
    private lateinit var webController: CompareDetailWebController
    private val viewModel: CompareDetailViewModel by viewModels()
    private val compareThemeAdapter = CompareThemeAdapter()

    internal val TAG = "CompareDetailActivity"
    private var contentId = 0
    private var compareItemId = 0
    private var fromKnowledgeMall = false
    private var showTopNotice = false
    private var topNoticeSubject: String = ""

    /**
     * Index into plans of the plan on screen. renderState keeps it in range with coerceIn, and the
     * state collector compares it with the state's index to decide whether to redraw.
     */
    internal var selectedIndex = 0
    /**
     * Payment payload for the shown plan, rebuilt on every renderPlan and on each coupon toggle.
     * It stays null until the first render, and while it is null a pay click only logs.
     */
    private var currentItemDetail: ItemDetailResponse? = null
    /**
     * Whether the coupon is applied for the shown plan. renderPlan restores it from
     * couponSelectionStates each time a plan is drawn.
     */
    private var isCouponSelected = false
    /**
     * Set just before the payment page opens; the next onResume clears it and reloads once.
     */
    private var pendingReloadAfterPayment = false
    /**
     * Whether the theme grid shows every theme. It resets to false whenever renderState moves to a
     * different plan index.
     */
    private var expandedThemes = false
    /**
     * Number of themes shown while collapsed. With 15 themes, 12 are shown and the expand row
     * appears; with 12 or fewer the row stays hidden.
     */
    private val collapsedMaxCount = 12

    /**
     * Last plan list rendered. The collector compares it by reference with the state's list to
     * skip redundant renders.
     */
    internal var plans: List<CompareDetailPlanItem> = emptyList()
    /**
     * Last error already toasted while content was on screen, so repeated emissions of the same
     * message do not toast again.
     */
    internal var lastErrorMessage: String? = null
    /**
     * Highest purchase refresh version already acted on; equal or lower versions are ignored.
     */
    internal var handledPurchaseRefreshVersion = 0L
    /**
     * Coupon choice per plan and coupon combination, keyed by couponSelectionKey. It lasts for the
     * life of this screen, so switching plans back and forth keeps each choice.
     */
    private val couponSelectionStates = mutableMapOf<String, Boolean>()

    /**
     * The binding is inflated before super.onCreate so that getLayoutView, which reads the
     * lateinit binding, has a value if the superclass asks for it during its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCompareDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    /**
     * Wires the price options, theme grid and bottom actions, then sets up the web controller
     * created here.
     */
    override fun initView() {
        webController = CompareDetailWebController(this, binding)
        setupPriceOptionClicks()
        setupThemesList()
        setupBottomActions()
        webController.setup()
    }

    /**
     * Reads the extras, starts both collectors, then checks the id its entry path needs. For
     * example, a knowledge mall entry with compareItemId 0 shows "商品ID无效" with an action that
     * finishes the page, and no request is sent.
     */
    override fun initData() {
        contentId = intent.getIntExtra(EXTRA_CONTENT_ID, 0)
        compareItemId = intent.getIntExtra(EXTRA_COMPARE_ITEM_ID, 0)
        fromKnowledgeMall = intent.getBooleanExtra(EXTRA_FROM_KNOWLEDGE_MALL, false)
        showTopNotice = intent.getBooleanExtra(EXTRA_SHOW_TOP_NOTICE, false)
        topNoticeSubject = intent.getStringExtra(EXTRA_TOP_NOTICE_SUBJECT).orEmpty()
        observeUiState()
        observePurchaseRefresh()

        if (fromKnowledgeMall) {
            if (compareItemId <= 0) {
                showLoadErrorView("商品ID无效") { finish() }
                return
            }
        } else {
            if (contentId <= 0) {
                showLoadErrorView("内容ID无效") { finish() }
                return
            }
        }
        requestCompareDetail()
    }

    override fun onResume() {
        super.onResume()
        webController.onResume()
        // The flag is cleared before requesting, so one return from the payment page causes
        // exactly one reload.
        if (pendingReloadAfterPayment) {
            TddLogger.d(TAG, "[CompareDetailPay] 检测到支付页返回，自动刷新对比详情接口")
            pendingReloadAfterPayment = false
            requestCompareDetail()
        }
    }

    override fun onPause() {
        super.onPause()
        webController.onPause()
    }

    override fun onDestroy() {
        // Hides both loading layouts and releases the web controller before the superclass
        // teardown.
        showRefreshingIndicator(false)
        showInitialLoading(false)
        webController.destroy()
        super.onDestroy()
    }

    private fun observeUiState() {
        // Collects only while the page is at least started and collects again after each restart.
        // collectLatest cancels a block still running when a newer state arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    // 首次加载且尚无数据时显示首屏加载态。
                    if (state.loading && state.plans.isEmpty()) {
                        loadFinished()
                        setMainContentVisible(false)
                        showInitialLoading(true)
                        showRefreshingIndicator(false)
                    } else if (state.error != null && state.plans.isEmpty()) {
                        showInitialLoading(false)
                        showRefreshingIndicator(false)
                        setMainContentVisible(false)
                        showLoadErrorView(tip = state.error) { requestCompareDetail() }
                    } else if (state.plans.isEmpty()) {
                        showInitialLoading(false)
                        showRefreshingIndicator(false)
                        setMainContentVisible(false)
                        showNoContentView(getString(R.string.compare_detail_empty_tip))
                    } else {
                        loadFinished()
                        setMainContentVisible(true)
                        showInitialLoading(false)
                        showRefreshingIndicator(state.loading)

                        // Redraws only when the index or the list instance changed. The `!==`
                        // check compares references, so a new list that is equal in content still
                        // redraws.
                        if (state.selectedIndex != selectedIndex || state.plans !== plans) {
                            renderState(state)
                        }
                    }

                    // With content on screen, an error becomes a toast once per distinct message.
                    // A null or blank error clears the memory, so the same message can toast again
                    // later. An error with no plans leaves lastErrorMessage unchanged.
                    val message = state.error
                    if (!message.isNullOrBlank() && state.plans.isNotEmpty() && message != lastErrorMessage) {
                        ToastUtils.show(message)
                        lastErrorMessage = message
                    } else if (message.isNullOrBlank()) {
                        lastErrorMessage = null
                    }
                }
            }
        }
    }

    /**
     * compareItemId goes to the view model only for the knowledge mall entry with a positive id,
     * otherwise null. contentId is sent in both cases.
     */
    internal fun requestCompareDetail() {
        val knowledgeMallItemId = if (fromKnowledgeMall && compareItemId > 0) compareItemId else null
        viewModel.loadCompareDetail(contentId = contentId, compareItemId = knowledgeMallItemId)
    }

    /**
     * Reacts to the shared purchase refresh counter. Versions that are not positive or already
     * handled are skipped, so a repeated value never triggers a second reload.
     */
    private fun observePurchaseRefresh() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                MallPurchaseRefreshCenter.refreshVersion.collectLatest { version ->
                    if (version <= 0L || version <= handledPurchaseRefreshVersion) return@collectLatest
                    handledPurchaseRefreshVersion = version
                    TddLogger.d(TAG, "[PurchaseRefresh] receive refresh event version=$version")
                    requestCompareDetail()
                }
            }
        }
    }

    // 顶部价格选项只负责切换 ViewModel 中的当前 plan，页面其余内容统一由 renderState 渲染。
    private fun setupPriceOptionClicks() {
        binding.layoutOptionOne.setOnClickListener { viewModel.selectPlan(0) }
        binding.layoutOptionTwo.setOnClickListener { viewModel.selectPlan(1) }
        binding.layoutOptionThree.setOnClickListener { viewModel.selectPlan(2) }
    }

    private fun setupThemesList() {
        // 10dp converted to pixels for the gaps in the three-column grid.
        val spacing = (resources.displayMetrics.density * 10).toInt()
        binding.rvThemes.layoutManager = GridLayoutManager(this, 3)
        binding.rvThemes.adapter = compareThemeAdapter
        binding.rvThemes.isNestedScrollingEnabled = false
        binding.rvThemes.addItemDecoration(SimpleGridSpacingDecoration(column = 3, spacingPx = spacing))
        // Flips the expansion and redraws only the current plan's themes, animating the arrow. It
        // does nothing before any plans have been rendered.
        binding.layoutExpandThemes.setOnClickListener {
            if (plans.isEmpty()) return@setOnClickListener
            expandedThemes = !expandedThemes
            renderThemes(plans[selectedIndex], animateArrow = true)
        }
    }

    private fun setupBottomActions() {
        binding.btnPay.setOnClickListener { onPayButtonClick() }
        binding.tvToStudy.setOnClickListener {
            // Opens study for the shown plan's product; ignored while no plan is shown.
            val plan = plans.getOrNull(selectedIndex) ?: return@setOnClickListener
            StudyEntryNavigator.openStudy(this, plan.product)
        }
        binding.layoutCouponContent.setOnClickListener {
            // When the plan has a usable coupon, a click flips the choice, stores it under the
            // plan's key, redraws the price area and rebuilds the payment payload. Otherwise the
            // click does nothing.
            val plan = plans.getOrNull(selectedIndex) ?: return@setOnClickListener
            if (!isCouponAvailable(plan)) return@setOnClickListener
            isCouponSelected = !isCouponSelected
            couponSelectionStates[couponSelectionKey(plan)] = isCouponSelected
            renderBottomBarPriceAndCoupon(plan)
            currentItemDetail = plan.toItemDetailResponse()
        }
    }

    // renderState 是当前页面的总渲染入口，切换 plan 时主题展开状态恢复默认。
    internal fun renderState(state: CompareDetailUiState) {
        // An empty list is stored but nothing is drawn; the collector already handles that case
        // with the empty view.
        plans = state.plans
        if (plans.isEmpty()) return

        // Clamps the index: a state index of 5 with 3 plans renders plan 2. The web detail is
        // force-reloaded, and the theme expansion reset, only when the index actually changes.
        val nextIndex = state.selectedIndex.coerceIn(0, plans.lastIndex)
        val selectedStateChanged = nextIndex != selectedIndex
        if (selectedStateChanged) {
            expandedThemes = false
        }
        selectedIndex = nextIndex
        renderPriceOptions()
        renderPlan(plans[selectedIndex], forceReloadWebDetail = selectedStateChanged)
    }

    private fun renderPriceOptions() {
        // Binds the three fixed option views to the first three plans and hides any view without
        // one; with two plans, the third view is gone. Only the first option is marked as the more
        // favorable one.
        val optionViews = listOf(
            binding.layoutOptionOne,
            binding.layoutOptionTwo,
            binding.layoutOptionThree
        )
        optionViews.forEachIndexed { index, view ->
            val plan = plans.getOrNull(index)
            if (plan == null) {
                view.visibility = View.GONE
                return@forEachIndexed
            }
            view.visibility = View.VISIBLE
            // The unit price keeps up to two decimals, so 2.5 shows "2.5元/集" and 3.0 shows "3元/集".
            view.bind(
                priceText = plan.price.toString(),
                originPriceText = getString(R.string.compare_detail_origin_price_text, plan.originalPrice.toString()),
                episodeCountText = "${plan.materialCount}集",
                unitPriceText = "${formatUnitPrice(plan.unitPrice)}元/集",
                isSelected = index == selectedIndex,
                showMoreFavorable = index == 0
            )
        }
    }

    /**
     * Restores this plan's coupon choice before renderBottomBar reads it. The top notice is hidden
     * first, and renderTopNotice then decides whether to show it again.
     */
    private fun renderPlan(plan: CompareDetailPlanItem, forceReloadWebDetail: Boolean = false) {
        isCouponSelected = resolveCouponSelected(plan)
        currentItemDetail = plan.toItemDetailResponse()
        binding.tvTopNotice.visibility = View.GONE
        renderTopNotice()

        // A missing or blank feature image hides its view instead of loading an empty address.
        val featureImage = plan.featureImage.orEmpty().trim()
        if (featureImage.isNotEmpty()) {
            binding.ivFeatureImage.visibility = View.VISIBLE
            ImageLoader.loadFitXYHorizontal(binding.ivFeatureImage, featureImage)
        } else {
            binding.ivFeatureImage.visibility = View.GONE
        }

        renderThemes(plan)
        renderSummary(plan)
        renderWebDetail(plan.detailUrl, forceReload = forceReloadWebDetail)
        renderBottomBar(plan)
    }

    private fun renderThemes(plan: CompareDetailPlanItem, animateArrow: Boolean = false) {
        // Zero or one theme uses a single card titled with that theme and described with the
        // plan's description. If contentList is empty, the title is empty and a null cover goes to
        // the loader.
        if (plan.contentList.size <= 1) {
            val singleTheme = plan.contentList.firstOrNull()
            binding.layoutSingleTheme.visibility = View.VISIBLE
            binding.rvThemes.visibility = View.GONE
            binding.layoutExpandThemes.visibility = View.GONE
            binding.tvSingleThemeTitle.setText(singleTheme?.name.orEmpty())
            val singleDescription = plan.description
            if (singleDescription.isBlank()) {
                binding.tvSingleThemeDescription.visibility = View.GONE
            } else {
                binding.tvSingleThemeDescription.visibility = View.VISIBLE
                binding.tvSingleThemeDescription.setText(singleDescription)
            }
            ImageLoader.loadCenterCrop(
                binding.ivSingleThemeCover,
                singleTheme?.cover,
                R.mipmap.product_default,
                R.mipmap.product_default
            )
            return
        }

        // Two or more themes switch to the grid. The subtitle is always empty here.
        binding.layoutSingleTheme.visibility = View.GONE
        binding.tvSingleThemeDescription.visibility = View.GONE
        binding.rvThemes.visibility = View.VISIBLE
        val themeModels = plan.contentList.map {
            CompareThemeUiModel(
                imageUrl = it.cover.orEmpty(),
                title = it.name,
                subtitle = ""
            )
        }
        // For example, 20 themes show 12 items while collapsed and all 20 once expanded.
        val visibleThemes = if (expandedThemes || themeModels.size <= collapsedMaxCount) {
            themeModels
        } else {
            themeModels.take(collapsedMaxCount)
        }
        compareThemeAdapter.submitList(visibleThemes)
        // When no expand row is needed, the arrow is set straight back to its collapsed angle.
        if (themeModels.size > collapsedMaxCount) {
            binding.layoutExpandThemes.visibility = View.VISIBLE
            updateExpandThemesArrow(animateArrow)
        } else {
            binding.layoutExpandThemes.visibility = View.GONE
            binding.ivExpandThemes.rotation = 0f
        }
    }

    /**
     * 180 degrees means expanded and 0 collapsed. It animates on user toggles and is set directly
     * during renders.
     */
    private fun updateExpandThemesArrow(animate: Boolean) {
        val targetRotation = if (expandedThemes) 180f else 0f
        if (animate) {
            binding.ivExpandThemes.animate()
                .rotation(targetRotation)
                .setDuration(180)
                .start()
        } else {
            binding.ivExpandThemes.rotation = targetRotation
        }
    }

    /**
     * Like the single theme card, the description view is hidden when the plan's description is
     * blank.
     */
    private fun renderSummary(plan: CompareDetailPlanItem) {
        ImageLoader.loadCenterCrop(
            binding.ivSummaryCover,
            plan.cover,
            R.mipmap.product_default,
            R.mipmap.product_default
        )
        binding.tvSummaryTitle.setText(plan.name)
        val description = plan.description
        if (description.isBlank()) {
            binding.tvSummaryDescription.visibility = View.GONE
        } else {
            binding.tvSummaryDescription.visibility = View.VISIBLE
            binding.tvSummaryDescription.setText(description)
        }
    }

    /**
     * forceReload is true only when the selected index changed. Whether an unchanged address is
     * loaded again is left to the controller.
     */
    private fun renderWebDetail(detailUrl: String, forceReload: Boolean = false) {
        webController.loadUrl(detailUrl, forceReload)
    }

    /**
     * A purchased plan hides the pay bar and coupon tip and shows the study entry. An unpurchased
     * plan shows the pay bar with its price and coupon state.
     */
    private fun renderBottomBar(plan: CompareDetailPlanItem) {
        if (plan.purchased) {
            binding.layoutBottomBar.visibility = View.GONE
            binding.tvToStudy.visibility = View.VISIBLE
            binding.llCouponTip.visibility = View.GONE
            binding.tvDiscountAmountTip.visibility = View.INVISIBLE
            binding.tvDiscountAmountTip.setText("")
            return
        }

        binding.layoutBottomBar.visibility = View.VISIBLE
        binding.tvToStudy.visibility = View.GONE
        renderBottomBarPriceAndCoupon(plan)
    }

    private fun renderBottomBarPriceAndCoupon(plan: CompareDetailPlanItem) {
        if (isCouponAvailable(plan)) {
            renderCoupon(plan)
        } else {
            renderNoCoupon(plan)
        }
    }

    /**
     * When the coupon is selected, the shown price is priceAfterDiscount and a non-blank
     * couponDesc appears under it. When unselected, the full price is shown. INVISIBLE keeps the
     * tip's space in the layout.
     */
    private fun renderCoupon(plan: CompareDetailPlanItem) {
        binding.llCouponTip.visibility = View.VISIBLE
        binding.layoutCouponContent.isSelected = isCouponSelected
        binding.ivCouponCheck.isSelected = isCouponSelected
        binding.tvCouponName.setText(plan.couponName)
        binding.tvDiscountAmount.setText(plan.discountAmount.toString())
        if (isCouponSelected) {
            binding.tvPriceAfterDiscount.setText(plan.priceAfterDiscount.toString())
            val couponDesc = plan.couponDesc?.takeIf { it.isNotBlank() }
            if (couponDesc != null) {
                binding.tvDiscountAmountTip.visibility = View.VISIBLE
                binding.tvDiscountAmountTip.setText(couponDesc)
            } else {
                binding.tvDiscountAmountTip.visibility = View.INVISIBLE
                binding.tvDiscountAmountTip.setText("")
            }
        } else {
            binding.tvPriceAfterDiscount.setText(plan.price.toString())
            binding.tvDiscountAmountTip.visibility = View.INVISIBLE
            binding.tvDiscountAmountTip.setText("")
        }
    }

    /**
     * Without a usable coupon, the tip row is removed, both selection markers are cleared and the
     * full price is shown.
     */
    private fun renderNoCoupon(plan: CompareDetailPlanItem) {
        binding.llCouponTip.visibility = View.GONE
        binding.layoutCouponContent.isSelected = false
        binding.ivCouponCheck.isSelected = false
        binding.tvDiscountAmountTip.visibility = View.INVISIBLE
        binding.tvDiscountAmountTip.setText("")
        binding.tvPriceAfterDiscount.setText(plan.price.toString())
    }

    /**
     * A coupon counts only if the flag is on, it has a name and discount amount, the discounted
     * price is not negative and the user coupon id is positive; for example, userCouponId 0
     * disables it.
     */
    private fun isCouponAvailable(plan: CompareDetailPlanItem): Boolean {
        val userCouponId = plan.userCouponId
        return plan.useCoupon &&
                !plan.couponName.isNullOrBlank() &&
                plan.discountAmount != null &&
                plan.priceAfterDiscount >= 0 &&
                userCouponId != null &&
                userCouponId > 0
    }

    /**
     * Same test on the payment payload, except priceAfterDiscount here only has to be non-null.
     */
    private fun isCouponAvailable(detail: ItemDetailResponse): Boolean {
        val userCouponId = detail.userCouponId
        return detail.useCoupon &&
                !detail.couponName.isNullOrBlank() &&
                detail.discountAmount != null &&
                detail.priceAfterDiscount != null &&
                userCouponId != null &&
                userCouponId > 0
    }

    /**
     * An available coupon starts out selected until the user unticks it; an unavailable one is
     * never selected.
     */
    private fun resolveCouponSelected(plan: CompareDetailPlanItem): Boolean {
        if (!isCouponAvailable(plan)) return false
        return couponSelectionStates[couponSelectionKey(plan)] ?: true
    }

    /**
     * Joins the plan id, coupon ids, coupon name, discount and both prices with "#". A change in
     * any of them, such as a new price after a reload, gives a fresh key, whose choice defaults to
     * selected again.
     */
    private fun couponSelectionKey(plan: CompareDetailPlanItem): String {
        return listOf(
            plan.id,
            plan.userCouponId ?: "no_user_coupon",
            plan.couponId ?: "no_coupon",
            plan.couponName.orEmpty(),
            plan.discountAmount ?: "no_discount",
            plan.price,
            plan.priceAfterDiscount
        ).joinToString(separator = "#")
    }

    /**
     * Shown only when the extra asks for it. A blank subject becomes "该内容" without title marks;
     * any other subject is wrapped in 《》.
     */
    private fun renderTopNotice() {
        if (!showTopNotice) {
            binding.tvTopNotice.visibility = View.GONE
            return
        }
        val subject = topNoticeSubject.trim().ifBlank { "该内容" }
        val formattedSubject = if (subject == "该内容") subject else "《$subject》"
        binding.tvTopNotice.visibility = View.VISIBLE
        binding.tvTopNotice.setText("${formattedSubject}暂不支持单独购买，请以购买合集方式免费获得。")
    }

    /**
     * Logs and stops when no plan has been rendered. Otherwise it sets the reload flag before
     * opening payment.
     */
    private fun onPayButtonClick() {
        val detail = currentItemDetail ?: run {
            TddLogger.e(TAG, "[PayButton] currentItemDetail is null")
            return
        }
        pendingReloadAfterPayment = true
        // If a coupon is available but unticked, a copy with useCoupon set to false is sent; in
        // every other case the payload goes as built.
        val payDetail = if (isCouponAvailable(detail) && !isCouponSelected) {
            detail.copy(useCoupon = false)
        } else {
            detail
        }
        PaymentConfirmActivity.actionStart(this, payDetail)
    }

    /**
     * Copies the plan's fields one to one into the payment payload, except that a null cover
     * becomes an empty string.
     */
    private fun CompareDetailPlanItem.toItemDetailResponse(): ItemDetailResponse {
        return ItemDetailResponse(
            id = id,
            name = name,
            cover = cover.orEmpty(),
            description = description,
            price = price,
            originalPrice = originalPrice,
            purchased = purchased,
            product = product,
            useCoupon = useCoupon,
            userCouponId = userCouponId,
            couponId = couponId,
            couponName = couponName,
            discountAmount = discountAmount,
            priceAfterDiscount = priceAfterDiscount,
            rightsValidity = rightsValidity,
            detailUrl = detailUrl,
            coinBalance = coinBalance,
            coinPackageList = coinPackageList,
            type = type,
            expiredType = expiredType,
            expiredDays = expiredDays,
            couponType = couponType,
            couponDesc = couponDesc
        )
    }

    /**
     * Up to two decimals with trailing zeros dropped and at least one integer digit, so 0.5 gives
     * "0.5" and 1.256 gives "1.26".
     */
    private fun formatUnitPrice(unitPrice: Double): String {
        return DecimalFormat("0.##").format(unitPrice)
    }

    /**
     * INVISIBLE rather than GONE keeps the scroll area and bottom area in the layout while they
     * are hidden.
     */
    internal fun setMainContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.scrollView.visibility = visibility
        binding.llBottom.visibility = visibility
    }

    internal fun showInitialLoading(show: Boolean) {
        binding.layoutInitialLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    internal fun showRefreshingIndicator(show: Boolean) {
        binding.layoutRefreshing.visibility = if (show) View.VISIBLE else View.GONE
    }
}
