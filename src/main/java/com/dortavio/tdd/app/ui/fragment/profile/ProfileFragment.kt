/*
 * Builds the profile screen: it inflates the binding, sends every entry button to one click
 * handler that routes by view id to other activities, and draws badges, a banner image and a
 * two-column product grid from the view model's state. initView sets up the grid adapter before
 * observeViewModel starts collecting, because the product collector calls notifyDataSetChanged on
 * that adapter. While the fragment is at least STARTED, three coroutines collect the ui state for
 * badges, products and banner, and a fourth passes badge events to the hosting activity. After
 * each product update the grid's height is estimated from cover aspect ratios and written into its
 * layout params.
 */
package com.dortavio.tdd.app.ui.fragment.profile

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortavio.tdd.account.ui.activity.AccountInfoActivity
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.databinding.FragmentProfileBinding
import com.dortavio.tdd.app.presentation.event.profile.ProfileUiEvent
import com.dortavio.tdd.app.presentation.viewmodel.profile.ProfileViewModel
import com.dortavio.tdd.app.ui.activity.MainActivity
import com.dortavio.tdd.app.ui.dialog.CalculateVerifyDialog
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.growth.ui.activity.KnowledgeRecordActivity
import com.dortavio.tdd.growth.ui.activity.StudyRecordActivity
import com.dortavio.tdd.mall.data.model.ProductItem
import com.dortavio.tdd.mall.ui.activity.CouponListActivity
import com.dortavio.tdd.mall.ui.activity.KnowledgeMallActivity
import com.dortavio.tdd.mall.ui.activity.MyOrdersActivity
import com.dortavio.tdd.mall.ui.activity.MyTuDouCoinActivity
import com.dortavio.tdd.mall.ui.activity.PhysicalMallActivity
import com.dortavio.tdd.mall.ui.activity.PurchasedCoursesActivity
import com.dortavio.tdd.mall.ui.adapter.ProductAdapter
import com.dortavio.tdd.mall.ui.decoration.StaggeredGridItemDecoration
import com.dortavio.tdd.mall.ui.decoration.WrapContentStaggeredGridLayoutManager
import com.dortavio.tdd.model.profile.UserBadgeData
import com.dortavio.tdd.profile.ui.activity.CustomerServiceActivity
import com.dortavio.tdd.profile.ui.activity.MoreSettingsActivity
import com.dortavio.tdd.profile.ui.activity.PlaybackSettingsActivity
import com.dortavio.tdd.profile.ui.activity.RedeemCodeActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 我的页面 Fragment
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment by viewModels(). initData starts the product and banner loads, while
     * onResume and onHiddenChanged request badges.
     */
    internal val viewModel: ProfileViewModel by viewModels()
    /**
     * Set in getLayoutView. The asynchronous paths read it with ?. and return quietly, while setup
     * and badge updates use !! and expect the view to exist.
     */
    private var binding: FragmentProfileBinding? = null

    // RecyclerView 相关
    internal lateinit var productAdapter: ProductAdapter
    /**
     * The same list instance is handed to ProductAdapter, so it must be cleared and refilled in
     * place, never reassigned, or the adapter would keep showing the old list.
     */
    internal val productList = ArrayList<ProductItem>()
    /**
     * The last badge data shown. onClick reads it to pass badge flags to the purchased, orders and
     * customer service screens, and falls back to false or 0 while it is still null.
     */
    private var currentBadgeData: UserBadgeData? = null

    /**
     * Always inflates with attachToRoot false and ignores the parameter, so the host attaches the
     * returned root itself.
     */
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * setupMallProducts must run before observeViewModel, since the product collector touches the
     * lateinit productAdapter and notifies it.
     */
    override fun initView() {
        // 设置状态栏及导航栏为沉浸式
        setupImmersiveMode()

        // 物理商城RecyclerView初始化
        setupMallProducts()
        
        // 观察ViewModel数据变化
        observeViewModel()

        // Every button shares this fragment as its listener, and onClick tells them apart by view
        // id, so a new button also needs a matching id branch there.
        binding?.apply {
            profileBannerImage.setOnClickListener(this@ProfileFragment)
            // 绑定常用功能的点击事件
            cardCommonFunctions.commonFunctionBtnRedeem.setOnClickListener(this@ProfileFragment)
            cardCommonFunctions.commonFunctionBtnPurchased.setOnClickListener(this@ProfileFragment)
            cardCommonFunctions.commonFunctionBtnOrders.setOnClickListener(this@ProfileFragment)
            cardCommonFunctions.commonFunctionBtnCoupons.setOnClickListener(this@ProfileFragment)
            // 绑定学习管理的点击事件
            cardLearningManagement.profileBtnStudySettings.setOnClickListener(this@ProfileFragment)
            cardLearningManagement.profileBtnKnowledgeSystem.setOnClickListener(this@ProfileFragment)
            cardLearningManagement.profileBtnLearningRecord.setOnClickListener(this@ProfileFragment)
            cardLearningManagement.profileBtnTuDouCoin.setOnClickListener(this@ProfileFragment)
            // 绑定其它服务的点击事件
            cardOtherServices.tvScreenCasting.setOnClickListener(this@ProfileFragment)
            cardOtherServices.tvAccountManagement.setOnClickListener(this@ProfileFragment)
            cardOtherServices.flContactService.setOnClickListener(this@ProfileFragment)
            cardOtherServices.tvMoreSettings.setOnClickListener(this@ProfileFragment)

            // 初始横点默认隐藏，由接口返回决定是否展示
            cardOtherServices.badgeContactService.visibility = View.GONE
        }
    }
    
    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        // 使用新的Lifecycle API
        lifecycleScope.launch {
            // Cancels all four child collectors when the lifecycle drops below STARTED and
            // relaunches them on return, so the current state is collected and drawn again after
            // each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 观察UI状态变化
                launch {
                    // Only a non-null userBadge updates the views. A null one leaves the previous
                    // badges on screen.
                    viewModel.uiState.collect { state ->
                        // 更新角标状态
                        state.userBadge?.let { updateFunctionBadges(it) }
                    }
                }
                
                // 观察商品列表变化
                launch {
                    // Runs on every uiState emission, including ones where only badges or the
                    // banner changed, and each time it replaces the whole list and redraws the
                    // grid.
                    viewModel.uiState.collect { state ->
                        productList.clear()
                        productList.addAll(state.mallProducts)
                        productAdapter.notifyDataSetChanged()
                        // The grid's explicit height is re-estimated after every list replacement,
                        // including when the list becomes empty.
                        ensureMallRecyclerViewVisible()
                    }
                }
                
                // 观察Banner图片URL变化
                launch {
                    // A null url leaves the current banner untouched.
                    viewModel.uiState.collect { state ->
                        state.bannerImageUrl?.let { imageUrl ->
                            loadBannerImage(imageUrl)
                        }
                    }
                }
                
                // 监听UI事件
                launch {
                    // Only BadgeUpdated events are handled, and they go to the bottom navigation
                    // through updateBadgeStatus.
                    viewModel.events.collect { event ->
                        when (event) {
                            is ProfileUiEvent.BadgeUpdated -> updateBadgeStatus(event.hasBadge)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 加载Banner图片
     */
    private fun loadBannerImage(imageUrl: String) {
        // An empty url is skipped, so whatever image is already shown stays. The same mipmap
        // serves as both placeholder and error fallback.
        if (imageUrl.isNotEmpty()) {
            binding?.profileBannerImage?.let { imageView ->
                ImageLoader.loadFitXY(
                    imageView,
                    imageUrl,
                    placeholder = R.mipmap.bg_knowledge_mall,
                    error = R.mipmap.bg_knowledge_mall
                )
            }
        }
    }
    
    /**
     * 更新功能按钮角标
     */
    private fun updateFunctionBadges(badge: UserBadgeData) {
        // Stored before the views are updated so later clicks pass the flags the user is actually
        // seeing.
        currentBadgeData = badge
        // purchasedBadge is read as a Boolean in onClick, and orderBadge is compared as a number
        // greater than zero.
        binding!!.cardCommonFunctions.commonFunctionBtnPurchased.setBadge(badge.purchasedBadge)
        binding!!.cardCommonFunctions.commonFunctionBtnOrders.setBadge(badge.orderBadge)
        binding!!.cardCommonFunctions.commonFunctionBtnCoupons.setBadge(badge.couponBadge)
        // Shows or hides the contact-service dot that initView hides by default.
        binding!!.cardOtherServices.badgeContactService.visibility = if (badge.feedbackBadge) View.VISIBLE else View.GONE
    }
    
    /**
     * 更新底部导航栏角标状态
     */
    private fun updateBadgeStatus(hasBadge: Boolean) {
        // The flag is forwarded only when the host is MainActivity. Under any other host the event
        // is dropped.
        if (activity is MainActivity) {
            (activity as MainActivity).updateBadgeStatus(hasBadge)
        }
    }
    
    /**
     * Fragment可见性变化监听
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Fires on show and hide transactions but not on resume, so together with onResume it
        // covers both switching back to this tab and returning from another activity.
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Fragment变为可见时刷新角标数据
            viewModel.getUserBadge()
        }
    }
    
    /**
     * 生命周期回调：确保页面可见时刷新数据
     */
    override fun onResume() {
        super.onResume()
        // 确保页面可见时刷新数据
        if (!isHidden) {
            // The isHidden check prevents a badge request while another tab is on top, because a
            // hidden fragment still resumes with its activity.
            viewModel.getUserBadge()
        }
    }

    /**
     * 初始化商城商品网格
     */
    private fun setupMallProducts() {
        // The same span count is shared by the adapter, layout manager and decoration, and the
        // height estimate reads it back from the layout manager.
        val spanCount = 2
        // 10dp in pixels, for example 30px at density 3.0. adjustMallRecyclerViewHeight computes
        // the same value again, so both must stay equal.
        val spacingPx = (10 * resources.displayMetrics.density).toInt()
        val edgeSpacingPx = 0

        // A null or blank product link is logged and shown as a toast instead of opening the web
        // view.
        productAdapter = ProductAdapter(productList, spanCount, spacingPx, edgeSpacingPx) { product ->
            val link = product.productLink
            if (!link.isNullOrBlank()) {
                TddWebViewActivity.actionStart(requireContext(), link)
            } else {
                TddLogger.w(TAG, "mall product click ignored: empty link, id=${product.id}")
                ToastUtils.show("商品链接为空")
            }
        }

        val rv = binding!!.layoutPhysicalMall.recyclerViewMallProducts
        val staggeredLayoutManager =
            WrapContentStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE, items are not moved between columns after layout to close gaps,
        // which keeps the shortest-column estimate closer to the real layout.
        staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        rv.layoutManager = staggeredLayoutManager
        rv.addItemDecoration(StaggeredGridItemDecoration(spanCount, spacingPx, edgeSpacingPx))

        rv.adapter = productAdapter
        // Logs the grid geometry for debugging: at once if it is already laid out, otherwise one
        // time after the next layout pass.
        if (rv.isLaidOut && !rv.isLayoutRequested) {
            TddLogger.d(
                TAG,
                "recyclerViewMallProducts layout width=" + rv.width + " height=" + rv.height + " paddingStart=" + rv.paddingStart + " paddingEnd=" + rv.paddingEnd + " paddingBottom=" + rv.paddingBottom + " spanCount=" + spanCount + " spacingPx=" + spacingPx + " edgeSpacingPx=" + edgeSpacingPx
            )
        } else {
            rv.doOnLayout { v ->
                TddLogger.d(
                    TAG,
                    "recyclerViewMallProducts layout width=" + v.width + " height=" + v.height + " paddingStart=" + v.paddingStart + " paddingEnd=" + v.paddingEnd + " paddingBottom=" + v.paddingBottom + " spanCount=" + spanCount + " spacingPx=" + spacingPx + " edgeSpacingPx=" + edgeSpacingPx
                )
            }
        }

        // The "more" link opens the physical mall list.
        binding!!.layoutPhysicalMall.tvMallMore.let {
            it.setOnClickListener {
                PhysicalMallActivity.actionStart(requireContext())
            }
        }
    }

    /**
     * 商城商品数据更新后，确保 RecyclerView 可见并刷新布局
     */
    private fun ensureMallRecyclerViewVisible() {
        // doOnPreDraw runs once before the next frame, when the RecyclerView has a measured width.
        // If the estimate ran straight from the collector, the width could still be 0 and it would
        // be skipped.
        binding?.layoutPhysicalMall?.recyclerViewMallProducts?.apply {
            doOnPreDraw {
                adjustMallRecyclerViewHeight()
            }
        }
    }

    /**
     * 手动估算 StaggeredGridLayoutManager 的内容高度并设置给 RecyclerView
     */
    private fun adjustMallRecyclerViewHeight() {
        // Returns silently if the view has been destroyed or the layout manager is not staggered.
        val rv = binding?.layoutPhysicalMall?.recyclerViewMallProducts ?: return
        val layoutManager = rv.layoutManager as? StaggeredGridLayoutManager ?: return

        val itemCount = productAdapter.itemCount
        // For an empty list the height goes back to wrap_content, so a fixed height left from a
        // longer list does not remain.
        if (itemCount <= 0) {
            val params = rv.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            rv.layoutParams = params
            return
        }

        val spanCount = layoutManager.spanCount
        // A width of 0 means the grid has not been measured yet. The current height is kept and a
        // warning is logged.
        if (spanCount <= 0 || rv.width <= 0) {
            TddLogger.w(TAG, "adjustMallRecyclerViewHeight skipped: spanCount=$spanCount rvWidth=${rv.width}")
            return
        }

        val spacingPx = (10 * resources.displayMetrics.density).toInt()
        // Worked example: width 1080px, no padding and density 3 give spacing 30, usable width
        // 1080 − 30 = 1050 and itemWidth 525.
        val availableWidth = (rv.width - rv.paddingStart - rv.paddingEnd).coerceAtLeast(0)
        val usableWidth = (availableWidth - (spanCount - 1) * spacingPx).coerceAtLeast(0)
        val itemWidth = (usableWidth / spanCount).coerceAtLeast(1)

        val columnHeights = IntArray(spanCount) { 0 }
        // Every card adds fixed text and margin heights. At density 3 that is 126 + 114 + 54 =
        // 294px on top of the image height.
        val defaultTitleHeight = (42 * resources.displayMetrics.density).toInt()
        val priceSectionHeight = (38 * resources.displayMetrics.density).toInt()
        val cardBottomMargin = (18 * resources.displayMetrics.density).toInt()

        for (index in 0 until itemCount) {
            val product = productList.getOrNull(index) ?: continue
            // The cover height/width ratio is clamped to 0.5–1.8, and a card without cover sizes
            // counts as square. Example: a 600×800 cover gives 1.333, so the image is 700px and
            // the card 994px.
            val scaleRatio = if (product.coverWidth > 0 && product.coverHeight > 0) {
                (product.coverHeight.toFloat() / product.coverWidth.toFloat()).coerceIn(0.5f, 1.8f)
            } else {
                1f
            }
            val estimatedItemHeight = (itemWidth * scaleRatio).toInt().coerceAtLeast(1) +
                    defaultTitleHeight + priceSectionHeight + cardBottomMargin

            // 放入当前最矮的一列
            val targetIndex = columnHeights.indices.minByOrNull { columnHeights[it] } ?: 0
            columnHeights[targetIndex] += estimatedItemHeight + if (columnHeights[targetIndex] > 0) spacingPx else 0
        }

        // The tallest column plus vertical padding becomes the fixed height, because every column
        // must fit inside the grid.
        val targetHeight = columnHeights.maxOrNull() ?: 0
        val paddingHeight = rv.paddingTop + rv.paddingBottom
        val finalHeight = targetHeight + paddingHeight
        // Layout params are written only when the height changes, which avoids an extra layout
        // pass on identical data.
        if (finalHeight > 0 && rv.layoutParams.height != finalHeight) {
            val params = rv.layoutParams
            params.height = finalHeight
            rv.layoutParams = params
            rv.requestLayout()
        }
        TddLogger.d(TAG, "adjustMallRecyclerViewHeight itemCount=$itemCount spanCount=$spanCount columnWidth=$itemWidth columnHeights=${columnHeights.contentToString()} targetHeight=$finalHeight")
    }

    /**
     * 设置状态栏及导航栏为沉浸式
     */
    private fun setupImmersiveMode() {
        // Skipped when the fragment has no activity. The flags are set on the activity's window,
        // so they stay in effect for other fragments in the same window.
        activity?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 使用新的 API
                window.setDecorFitsSystemWindows(false)
                // The light-status-bar appearance makes the status bar icons dark. A null
                // insetsController skips only this step, and the transparent color is still
                // applied.
                window.insetsController?.setSystemBarsAppearance(
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Android 10 及以下使用旧的 API
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    )
            }
            // 设置状态栏背景色为透明
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        }
    }

    /**
     * Only products and the banner are loaded here. Badges come from onResume and onHiddenChanged.
     */
    override fun initData() {
        // 初始化数据 - 使用ViewModel加载
        viewModel.loadMallProducts()
        viewModel.loadBannerImage()
    }

    override fun onClick(v: View) {
        // The ids come from the included cards bound in initView. An id with no branch does
        // nothing.
        when (v.id) {
            R.id.profileBannerImage -> {
                KnowledgeMallActivity.actionStart(requireContext())
            }
            R.id.profileBtnStudySettings -> {
                // Playback settings, account management and more settings open only after the
                // arithmetic dialog reports success.
                showCalculateVerifyDialog {
                    PlaybackSettingsActivity.actionStart(requireContext())
                }
            }
            R.id.profileBtnKnowledgeSystem -> {
                KnowledgeRecordActivity.actionStart(requireContext())
            }
            R.id.profileBtnLearningRecord -> {
                StudyRecordActivity.actionStart(requireContext())
            }
            R.id.profileBtnTuDouCoin -> {
                MyTuDouCoinActivity.actionStart(requireContext())
            }
            // 其它服务点击
            R.id.tvScreenCasting -> {
                // Opens the screen-cast guide page with noAuth = true.
                TddWebViewActivity.actionStart(
                    requireContext(),
                    "https://web.example/#/screen-cast-guide",
                    "投屏教程",
                    noAuth = true
                )
            }
            R.id.tvAccountManagement -> {
                showCalculateVerifyDialog {
                    AccountInfoActivity.actionStart(requireContext())
                }
            }
            R.id.flContactService -> {
                // 联系客服
                CustomerServiceActivity.actionStart(requireContext(), currentBadgeData?.feedbackBadge ?: false)
            }
            R.id.tvMoreSettings -> {
                showCalculateVerifyDialog {
                    MoreSettingsActivity.actionStart(requireContext())
                }
            }
            // 常用功能点击
            R.id.commonFunctionBtnRedeem -> {
                // 兑换码
                RedeemCodeActivity.actionStart(requireContext())
            }
            R.id.commonFunctionBtnPurchased -> {
                // 已购课程
                PurchasedCoursesActivity.actionStart(requireContext(), currentBadgeData?.purchasedBadge ?: false)
            }
            R.id.commonFunctionBtnOrders -> {
                // 我的订单
                MyOrdersActivity.actionStart(requireContext(), badge = (currentBadgeData?.orderBadge ?: 0) > 0)
            }
            R.id.commonFunctionBtnCoupons -> {
                // 我的优惠券
                CouponListActivity.actionStart(requireContext())
            }
        }
    }

    companion object {
        private const val TAG = "ProfileFragment"
        
        /**
         * Takes no arguments, so nothing is placed in a bundle.
         */
        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    override fun refreshData() {
    }
    
    /**
     * 显示算术验证弹窗，验证通过后执行回调
     */
    private fun showCalculateVerifyDialog(onVerifySuccess: () -> Unit) {
        // A new dialog is created for each click. The callback runs only when the dialog calls
        // onVerifySuccess.
        CalculateVerifyDialog(
            context = requireContext(),
            onVerifySuccess = onVerifySuccess
        ).show()
    }
}
