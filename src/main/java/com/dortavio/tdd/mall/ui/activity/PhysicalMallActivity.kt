/*
 * Shows a two-column staggered grid of products, loaded one page at a time from the view model. It
 * supports pull-to-refresh and loads the next page while the user scrolls, and tapping a product
 * opens its link in a web view. initView wires up the grid, adapter, refresh and scroll listeners
 * and the state observer, and initData then requests page 1. Every screen update comes from the
 * observer, which rewrites productList, currentPage, hasMore and isLoadingMore. The scroll
 * listener and loadNextPage read those same fields to decide whether another request may start.
 */
package com.dortavio.tdd.mall.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.ProductItem
import com.dortavio.tdd.mall.databinding.ActivityPhysicalMallBinding
import com.dortavio.tdd.mall.presentation.state.PhysicalMallEmpty
import com.dortavio.tdd.mall.presentation.state.PhysicalMallError
import com.dortavio.tdd.mall.presentation.state.PhysicalMallLoading
import com.dortavio.tdd.mall.presentation.state.PhysicalMallNetworkError
import com.dortavio.tdd.mall.presentation.state.PhysicalMallSuccess
import com.dortavio.tdd.mall.presentation.viewmodel.PhysicalMallViewModel
import com.dortavio.tdd.mall.ui.adapter.ProductAdapter
import com.dortavio.tdd.mall.ui.decoration.StaggeredGridItemDecoration
import dagger.hilt.android.AndroidEntryPoint

/**
 * 实体商城页面
 */
@AndroidEntryPoint
class PhysicalMallActivity : Hilt_PhysicalMallActivity() {

    companion object {
        private const val TAG = "PhysicalMallActivity"
        /**
         * Sent as the page size with every first-page and next-page request.
         */
        private const val PAGE_SIZE = 10

        /**
         * Starts the activity with a plain intent that carries no extras.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, PhysicalMallActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPhysicalMallBinding
    private val viewModel: PhysicalMallViewModel by viewModels()

    private lateinit var productAdapter: ProductAdapter
    /**
     * This list is handed to ProductAdapter, and the observer clears and refills it in place,
     * always followed by notifyDataSetChanged.
     */
    private val productList: MutableList<ProductItem> = mutableListOf()

    /**
     * The page number last reported by a success state; loadNextPage asks for currentPage + 1.
     */
    private var currentPage: Int = 1
    /**
     * Becomes false after the last page, an empty result or a failed first load, which stops all
     * scroll-triggered loading.
     */
    private var hasMore: Boolean = true
    /**
     * Stops repeated scroll events from sending the same next-page request twice; every
     * non-loading state sets it back to false.
     */
    private var isLoadingMore: Boolean = false
    private lateinit var layoutManager: StaggeredGridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the lateinit binding already exists if the base class
        // calls getLayoutView during its own onCreate.
        binding = ActivityPhysicalMallBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        val spanCount = 2
        // Converts 10 dp to pixels and truncates, so density 3.0 gives 30 px and density 2.625
        // gives 26 px.
        val spacingPx = (10 * resources.displayMetrics.density).toInt()
        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL).apply {
            // With no gap handling, the layout manager never moves items between columns to fill
            // gaps.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            StaggeredGridItemDecoration(
                spanCount = spanCount,
                spacingPx = spacingPx,
                topSpacingPx = 0
            )
        )
        productAdapter = ProductAdapter(
            productList = productList,
            spanCount = spanCount,
            spacingPx = spacingPx,
            edgeSpacingPx = 0
        ) { product ->
            val productLink = product.productLink
            // Products with a null or empty link ignore the tap.
            if (!productLink.isNullOrEmpty()) {
                TddWebViewActivity.actionStart(this, productLink)
            }
        }
        binding.recyclerView.adapter = productAdapter

        // 打印 recyclerView 的实际布局宽度（等待布局完成后再读取）
        val recyclerView = binding.recyclerView
        // If layout is already done, the size is logged at once; otherwise a one-shot listener
        // logs it after the next layout pass.
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            TddLogger.d(
                TAG,
                "recyclerView layout " +
                    "width=${recyclerView.width} height=${recyclerView.height} " +
                    "paddingStart=${recyclerView.paddingStart} paddingEnd=${recyclerView.paddingEnd} paddingBottom=${recyclerView.paddingBottom} " +
                    "spanCount=$spanCount spacingPx=$spacingPx edgeSpacingPx=0"
            )
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the size is logged only once, not on every later layout
                    // change.
                    v.removeOnLayoutChangeListener(this)
                    TddLogger.d(
                        TAG,
                        "recyclerView layout " +
                            "width=${v.width} height=${v.height} " +
                            "paddingStart=${v.paddingStart} paddingEnd=${v.paddingEnd} paddingBottom=${v.paddingBottom} " +
                            "spanCount=$spanCount spacingPx=$spacingPx edgeSpacingPx=0"
                    )
                }
            })
        }

        setupRefreshLayout()
        setupLoadMore()
        observeViewModel()
    }

    override fun initData() {
        requestFirstPage(isPullToRefresh = false)
    }

    private fun setupRefreshLayout() {
        // Must run once before any refresh, because it changes the layout's own return animator.
        binding.swipeRefreshLayout.disableReturnAnimation()
        binding.swipeRefreshLayout.setOnRefreshListener {
            requestFirstPage(isPullToRefresh = true)
        }
    }

    private fun setupLoadMore() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger a load, so scrolling back up never requests a
                // page.
                if (dy <= 0) return
                if (!hasMore || isLoadingMore) return
                // No next-page load starts while a pull-to-refresh is showing, which keeps page 1
                // and page N requests from overlapping.
                if (binding.swipeRefreshLayout.isRefreshing) return

                if (productAdapter.itemCount <= 0) {
                    return
                }

                // Passing null asks for a new array holding one position per span; the largest
                // entry is the lowest item visible in any column.
                val lastPositions = layoutManager.findLastVisibleItemPositions(null)
                val lastVisibleItemPosition =
                    lastPositions.maxOrNull() ?: return

                // 预加载：在倒数两项时就开始触发加载更多
                val totalItemCount = layoutManager.itemCount
                if (totalItemCount <= 0) {
                    return
                }
                // For example, with 10 items the threshold is 8, so the ninth item coming into
                // view starts loading page 2.
                val preloadThreshold = totalItemCount - 2
                if (lastVisibleItemPosition >= preloadThreshold) {
                    loadNextPage()
                }
            }
        })
    }

    private fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is PhysicalMallLoading -> {
                    // A pull-to-refresh shows only the swipe spinner and a first load shows the
                    // full-page loading view. A load-more shows no indicator.
                    if (state.isPullToRefresh) {
                        binding.swipeRefreshLayout.isRefreshing = true
                    } else {
                        if (!state.isLoadMore) {
                            renderPageState(PageLceState.Loading)
                        }
                    }
                }

                is PhysicalMallSuccess -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    // The list is replaced by state.list rather than added to, so the grid shows
                    // exactly what the state carries.
                    productList.clear()
                    productList.addAll(state.list)
                    productAdapter.notifyDataSetChanged()
                    renderPageState(PageLceState.Content)

                    // 第一页加载完成后滚动到顶部
                    if (state.current == 1) {
                        // Posted so the scroll runs after the adapter change has been laid out.
                        binding.recyclerView.post {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }

                    // A page number of 0 or below is stored as 1, so the next request is still for
                    // page 2.
                    currentPage = state.current.coerceAtLeast(1)
                    // For example, current 2 of 3 pages leaves hasMore true, while 3 of 3, or
                    // pages 0, makes it false.
                    hasMore = state.pages > 0 && state.current < state.pages
                }

                is PhysicalMallEmpty -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    // An empty result resets paging, so only a new first-page request can load
                    // data again.
                    currentPage = 1
                    hasMore = false
                    productList.clear()
                    productAdapter.notifyDataSetChanged()
                    val emptyTip = getString(R.string.physical_mall_empty_tip)
                    renderPageState(PageLceState.Empty(emptyTip))
                }

                is PhysicalMallNetworkError -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    val hasData = productAdapter.itemCount > 0
                    // When a refresh or load-more fails while items are on screen, they stay and a
                    // toast shows the message. currentPage does not change, so the next scroll
                    // retries the same page.
                    if ((state.isPullToRefresh || state.isLoadMore) && hasData) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                    } else {
                        // With nothing to keep, paging resets and the bad-network page offers a
                        // retry that reloads page 1.
                        currentPage = 1
                        hasMore = false
                        productList.clear()
                        productAdapter.notifyDataSetChanged()
                        renderPageState(PageLceState.BadNetwork { requestFirstPage(isPullToRefresh = false) })
                    }
                }

                is PhysicalMallError -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    val hasData = productAdapter.itemCount > 0
                    if ((state.isPullToRefresh || state.isLoadMore) && hasData) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                    } else {
                        currentPage = 1
                        hasMore = false
                        productList.clear()
                        productAdapter.notifyDataSetChanged()
                        // A blank server message is replaced by the shared generic load-failure
                        // text.
                        val errorMessage = state.message.ifBlank {
                            getString(com.dortavio.tdd.core.ui.R.string.failed_load_data)
                        }
                        renderPageState(
                            PageLceState.LoadError(errorMessage) {
                                requestFirstPage(isPullToRefresh = false)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Resets the paging flags before the request, so a refresh or retry restores loading even
     * after hasMore was false.
     */
    private fun requestFirstPage(isPullToRefresh: Boolean) {
        currentPage = 1
        hasMore = true
        isLoadingMore = false
        viewModel.loadItemList(
            pageNum = 1,
            pageSize = PAGE_SIZE,
            isPullToRefresh = isPullToRefresh,
            append = false
        )
    }

    private fun loadNextPage() {
        // Repeats the scroll listener's guards so that only a call that passes them sets
        // isLoadingMore.
        if (!hasMore || isLoadingMore) return
        if (binding.swipeRefreshLayout.isRefreshing) return
        // Set before the request, so scroll events that follow are ignored until the observer
        // receives a result state.
        isLoadingMore = true
        viewModel.loadItemList(
            pageNum = currentPage + 1,
            pageSize = PAGE_SIZE,
            append = true
        )
    }

    /**
     * 反射关闭下拉刷新完成后的回弹动画。
     */
    private fun SwipeRefreshLayout.disableReturnAnimation() {
        // Reflection reads the private mReturnAnimator field and sets its duration to 0. If the
        // field is missing or not a ValueAnimator, the exception is swallowed and the default
        // animation stays.
        try {
            val field = javaClass.getDeclaredField("mReturnAnimator")
            field.isAccessible = true
            (field.get(this) as? ValueAnimator)?.duration = 0L
        } catch (e: Exception) {
        }
    }
}
