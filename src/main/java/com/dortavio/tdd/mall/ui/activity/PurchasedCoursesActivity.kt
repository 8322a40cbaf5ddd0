/*
 * Shows the user's purchased items as a paged list with pull-to-refresh and scroll-triggered
 * loading of further pages, and offers a customer-service QR code dialog. The activity asks the
 * view model for pages and observes its state LiveData, keeping its own paging cursor
 * (currentPage, hasMore, isLoadingMore) in step with what each state reports. A second observer
 * caches the QR code URL. A contact-service click either reuses that cached URL or requests a new
 * one, with at most one automatic reload per click. Study clicks are routed by product code and
 * item type to one of several screens.
 */
package com.dortavio.tdd.mall.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.core.view.dialog.OfficialCustomerServiceDialogFragment
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.PurchasedCourseModel
import com.dortavio.tdd.mall.databinding.ActivityPurchasedCoursesBinding
import com.dortavio.tdd.mall.presentation.state.CustomerQrCodeError
import com.dortavio.tdd.mall.presentation.state.CustomerQrCodeLoading
import com.dortavio.tdd.mall.presentation.state.CustomerQrCodeSuccess
import com.dortavio.tdd.mall.presentation.state.PurchasedCoursesEmpty
import com.dortavio.tdd.mall.presentation.state.PurchasedCoursesError
import com.dortavio.tdd.mall.presentation.state.PurchasedCoursesLoading
import com.dortavio.tdd.mall.presentation.state.PurchasedCoursesNetworkError
import com.dortavio.tdd.mall.presentation.state.PurchasedCoursesSuccess
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedCoursesViewModel
import com.dortavio.tdd.mall.ui.adapter.PurchasedCourseAdapter
import com.dortavio.tdd.mall.util.StudyEntryNavigator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * 已购买课程页面
 */
@AndroidEntryPoint
class PurchasedCoursesActivity : Hilt_PurchasedCoursesActivity() {

    private lateinit var binding: ActivityPurchasedCoursesBinding
    private lateinit var adapter: PurchasedCourseAdapter
    private val viewModel: PurchasedCoursesViewModel by viewModels()
    /**
     * Page number of the last loaded page: reset to 1 on a first-page request or an empty or
     * full-page error, and taken from the page number reported by each success state.
     */
    private var currentPage: Int = 1
    /**
     * Cleared once a success reports the last page, or by an empty or full-page error, which stops
     * the scroll listener from requesting more.
     */
    private var hasMore: Boolean = true
    /**
     * Prevents overlapping next-page requests: set when one is issued and cleared by a first-page
     * request or any success, empty or error state.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Last QR code URL received; a blank value means it must be fetched, and the retry path blanks
     * it before reloading.
     */
    private var customerQrCodeUrl: String = ""
    /**
     * Allows one automatic QR code reload per contact-service click; each click resets it.
     */
    private var hasRetriedCustomerQrCode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so it is already set if getLayoutView,
        // which reads it, is called from there.
        binding = ActivityPurchasedCoursesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        adapter = PurchasedCourseAdapter(
            onStudyClick = { item -> handleStudyClick(item) },
            onContactServiceClick = { handleContactServiceClick() }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        setupRefreshLayout()
        setupLoadMore()
        observeViewModel()
    }

    override fun initData() {
        // The view model's readPurchased is called only when the launcher passed true for this
        // extra.
        val hasBadge = intent.getBooleanExtra(EXTRA_HAS_BADGE, false)
        if (hasBadge) {
            viewModel.readPurchased()
        }
        // Requests the QR code up front with both flags false, so a later contact-service click
        // can use the cached URL instead of waiting.
        viewModel.loadCustomerQrCode(false, false)
        loadUserItemList(isPullToRefresh = false)
    }

    private fun setupRefreshLayout() {
        disableReturnAnimation(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadUserItemList(isPullToRefresh = true)
        }
    }

    private fun loadUserItemList(isPullToRefresh: Boolean) {
        requestFirstPage(isPullToRefresh = isPullToRefresh)
    }

    private fun setupLoadMore() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Loads only on downward scrolls (dy > 0), only while more pages exist, and only
                // while no next-page request or pull-to-refresh is in progress.
                if (dy <= 0 || !hasMore || isLoadingMore) return
                if (binding.swipeRefreshLayout.isRefreshing) return

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (adapter.itemCount <= 0) return
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val lastPosition = layoutManager.itemCount - 1
                val preloadThreshold = 1
                // Loading starts once the second-to-last row is visible. Example: with 10 rows,
                // lastPosition is 9 and the threshold is 1, so it triggers when the last visible
                // position reaches 8.
                if (lastPosition >= 0 && lastVisibleItemPosition >= lastPosition - preloadThreshold) {
                    loadNextPage()
                }
            }
        })
    }

    private fun requestFirstPage(isPullToRefresh: Boolean) {
        // Resets the cursor; append = false then asks for page 1 to replace the list rather than
        // extend it.
        currentPage = 1
        hasMore = true
        isLoadingMore = false
        viewModel.loadUserItemList(
            isPullToRefresh = isPullToRefresh,
            pageNum = currentPage,
            pageSize = PAGE_SIZE,
            append = false
        )
    }

    private fun loadNextPage() {
        if (!hasMore || isLoadingMore) return
        if (binding.swipeRefreshLayout.isRefreshing) return
        // Set before the request so the many scroll callbacks that arrive while it is pending
        // don't fire duplicates.
        isLoadingMore = true
        viewModel.loadUserItemList(
            pageNum = currentPage + 1,
            pageSize = PAGE_SIZE,
            append = true
        )
    }

    private fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is PurchasedCoursesLoading -> {
                    // A pull-to-refresh shows only the swipe spinner, a load-more shows nothing,
                    // and any other load replaces the page with the full loading state.
                    if (state.isPullToRefresh) {
                        binding.swipeRefreshLayout.isRefreshing = true
                    } else if (!state.isLoadMore) {
                        renderPageState(PageLceState.Loading)
                    }
                }
                is PurchasedCoursesSuccess -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    // No merging happens here: whatever state.list holds replaces the adapter's
                    // contents, even for an appended page.
                    adapter.submitList(state.list)
                    renderPageState(PageLceState.Content)
                    if (state.current == 1) {
                        // Posted to the view's queue so the jump to the top runs after this
                        // callback returns rather than inside it.
                        binding.recyclerView.post {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                    // Example: current = 2 and pages = 3 gives hasMore true; current = 3 gives
                    // false; pages = 0 always gives false. A reported current of 0 is kept at 1 by
                    // coerceAtLeast.
                    currentPage = state.current.coerceAtLeast(1)
                    hasMore = state.pages > 0 && state.current < state.pages
                }
                is PurchasedCoursesEmpty -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    currentPage = 1
                    hasMore = false
                    adapter.submitList(emptyList())
                    renderPageState(PageLceState.Empty(getString(R.string.purchased_courses_empty_tip)))
                }
                is PurchasedCoursesNetworkError -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    // When a refresh or load-more fails while rows are shown, the rows stay and
                    // only a toast appears. Otherwise the list is cleared and a bad-network page
                    // is shown, whose retry reloads page 1 without the swipe spinner.
                    if ((state.isPullToRefresh || state.isLoadMore) && adapter.itemCount > 0) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                        return@observe
                    }
                    currentPage = 1
                    hasMore = false
                    adapter.submitList(emptyList())
                    renderPageState(PageLceState.BadNetwork {
                        loadUserItemList(isPullToRefresh = false)
                    })
                }
                is PurchasedCoursesError -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    if ((state.isPullToRefresh || state.isLoadMore) && adapter.itemCount > 0) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                        return@observe
                    }
                    currentPage = 1
                    hasMore = false
                    adapter.submitList(emptyList())
                    // A blank server message falls back to the generic load-failure string.
                    val errorMessage = state.message.ifBlank {
                        getString(com.dortavio.tdd.core.ui.R.string.failed_load_data)
                    }
                    renderPageState(PageLceState.LoadError(errorMessage) {
                        loadUserItemList(isPullToRefresh = false)
                    })
                }
            }
        }
        viewModel.customerQrCodeState.observe(this) { state ->
            when (state) {
                is CustomerQrCodeLoading -> {
                    if (state.showLoading) {
                        showLoading(LoadingPolicy.MODAL, "")
                    }
                }
                is CustomerQrCodeSuccess -> {
                    // The modal loading is hidden on success and on error, whether or not
                    // showLoading put it up.
                    hideLoading(LoadingPolicy.MODAL)
                    customerQrCodeUrl = state.qrcode
                    // The dialog opens only when the state asks for it; a prefetch result is only
                    // cached.
                    if (state.showDialog) {
                        showCustomerServiceDialog(state.qrcode)
                    }
                }
                is CustomerQrCodeError -> {
                    hideLoading(LoadingPolicy.MODAL)
                    if (state.showToast) {
                        ToastUtils.show(state.message)
                    }
                }
            }
        }
    }

    private fun disableReturnAnimation(refreshLayout: SwipeRefreshLayout) {
        try {
            // getDeclaredField searches only the runtime class itself, so a subclass or a changed
            // library raises an exception, which the catch below absorbs. A zero duration makes
            // the return animation finish immediately.
            val field = refreshLayout.javaClass.getDeclaredField("mReturnAnimator")
            field.isAccessible = true
            val animator = field.get(refreshLayout) as? ValueAnimator
            animator?.duration = 0L
        } catch (_: Exception) {
            // Field unavailable: keep the default return animation
        }
    }

    private fun handleStudyClick(item: PurchasedCourseModel) {
        val product = item.product.trim()
        // A product code that is empty after trimming can't be routed, so a toast is shown
        // instead.
        if (product.isBlank()) {
            ToastUtils.show("课程学习入口暂不可用，请联系客服")
            return
        }
        openPurchasedStudy(item, product)
    }

    private fun handleContactServiceClick() {
        // Each click gets a fresh single retry; a cached URL opens the dialog at once, otherwise a
        // load is requested with the view model's default flags.
        hasRetriedCustomerQrCode = false
        if (customerQrCodeUrl.isNotBlank()) {
            showCustomerServiceDialog(customerQrCodeUrl)
        } else {
            viewModel.loadCustomerQrCode()
        }
    }

    private fun showCustomerServiceDialog(qrCodeUrl: String) {
        // A blank URL is treated like a failed image and goes to the retry path.
        if (qrCodeUrl.isBlank()) {
            retryCustomerQrCodeOrShowError()
            return
        }
        OfficialCustomerServiceDialogFragment.show(
            fragmentManager = supportFragmentManager,
            qrCodeUrl = qrCodeUrl,
            onImageLoadFailed = {
                val dialogFragment = supportFragmentManager
                    .findFragmentByTag("OfficialCustomerServiceDialog")
                if (dialogFragment is OfficialCustomerServiceDialogFragment) {
                    // dismissAllowingStateLoss lets the failing dialog close even if the activity
                    // state has already been saved, before the reload starts.
                    dialogFragment.dismissAllowingStateLoss()
                }
                retryCustomerQrCodeOrShowError()
            },
        )
    }

    private fun retryCustomerQrCodeOrShowError() {
        // Within one click, the first failure clears the cache and reloads; a second failure only
        // shows a toast.
        if (hasRetriedCustomerQrCode) {
            ToastUtils.show("二维码加载失败，请稍后重试")
            return
        }
        hasRetriedCustomerQrCode = true
        customerQrCodeUrl = ""
        viewModel.loadCustomerQrCode()
    }

    private fun openPurchasedStudy(item: PurchasedCourseModel, product: String) {
        // The listed product codes bypass the id check and type routing entirely.
        if (shouldUseOriginalStudyEntry(product)) {
            StudyEntryNavigator.openStudy(this, product)
            return
        }
        // A non-numeric id becomes 0, so both unparseable and non-positive ids end with a toast.
        val productId = item.id.toIntOrNull() ?: 0
        if (productId <= 0) {
            ToastUtils.show("商品ID无效")
            return
        }
        // The type match ignores case, because Locale.ROOT uppercasing keeps it independent of the
        // device language. ALBUM opens PurchasedSingleContentActivity, COLLECTION opens
        // PurchasedAlbumContentActivity, and any other type falls back to the navigator.
        when (item.type.uppercase(Locale.ROOT)) {
            "ALBUM" -> PurchasedSingleContentActivity.actionStartByItemId(
                this,
                productId,
                item.title,
            )
            "COLLECTION" -> PurchasedAlbumContentActivity.actionStart(
                this,
                productId,
                product,
                item.title,
            )
            else -> StudyEntryNavigator.openStudy(this, product)
        }
    }

    private fun shouldUseOriginalStudyEntry(product: String): Boolean {
        // The comparison ignores case: "funny_paper" matches just as "FUNNY_PAPER" does.
        return when (product.uppercase(Locale.ROOT)) {
            "LI_WENG_RHYMES",
            "DETECTIVE_AGENCY",
            "TANGKAKA_MONSTER_WORLD",
            "CLASSICAL_CHINESE",
            "PROSODY_PRIMER",
            "FUNNY_PAPER" -> true
            else -> false
        }
    }

    companion object {
        private const val EXTRA_HAS_BADGE = "extra_has_badge"
        /**
         * Number of rows requested per page for both first-page and next-page loads.
         */
        private const val PAGE_SIZE = 10

        /**
         * The badge flag defaults to false, in which case initData skips the readPurchased call.
         */
        fun actionStart(context: Context, hasBadge: Boolean = false) {
            val intent = Intent(context, PurchasedCoursesActivity::class.java)
            intent.putExtra(EXTRA_HAS_BADGE, hasBadge)
            context.startActivity(intent)
        }
    }
}
