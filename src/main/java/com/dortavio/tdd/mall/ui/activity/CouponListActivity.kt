/*
 * Shows a paged coupon list. The activity asks CouponListViewModel for pages of ten, observes its
 * state LiveData and renders each state into a RecyclerView. That RecyclerView is built from a
 * ConcatAdapter of the coupon rows, an inline empty-state row and a footer that leads to invalid
 * coupons. Three paging fields are shared by the scroll listener, the request methods and the
 * observer: requestFirstPage resets them, loadNextPage sets isLoadingMore before asking for
 * currentPage + 1, and each result state clears it again. A failed refresh or load-more keeps the
 * rows already on screen and only toasts; any other failure empties the list and shows a full-page
 * error.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ActivityCouponListBinding
import com.dortavio.tdd.mall.presentation.state.CouponListEmpty
import com.dortavio.tdd.mall.presentation.state.CouponListError
import com.dortavio.tdd.mall.presentation.state.CouponListLoading
import com.dortavio.tdd.mall.presentation.state.CouponListNetworkError
import com.dortavio.tdd.mall.presentation.state.CouponListSuccess
import com.dortavio.tdd.mall.presentation.viewmodel.CouponListViewModel
import com.dortavio.tdd.mall.ui.adapter.CouponFooterAdapter
import com.dortavio.tdd.mall.ui.adapter.CouponInlineStateAdapter
import com.dortavio.tdd.mall.ui.adapter.CouponListAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponListActivity : Hilt_CouponListActivity() {

    /**
     * Reads the lateinit binding, so calling it before onCreate has assigned binding throws.
     */
    override fun getLayoutView(): View = binding.root

    private val viewModel by viewModels<CouponListViewModel>()
    private lateinit var binding: ActivityCouponListBinding

    private lateinit var couponAdapter: CouponListAdapter
    private lateinit var emptyAdapter: CouponInlineStateAdapter
    private lateinit var concatAdapter: ConcatAdapter

    /**
     * currentPage is the last page confirmed by a result state; hasMore says whether the server
     * reports further pages; isLoadingMore blocks a second append while one is pending.
     */
    private var currentPage = 1
    private var hasMore = true
    private var isLoadingMore = false

    companion object {
        /**
         * Used for both first-page and appended requests.
         */
        private const val PAGE_SIZE = 10

        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CouponListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before the base class asks for the layout view
        binding = ActivityCouponListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setupRecyclerView()
        setupRefreshLayout()
        setupLoadMore()
        observeViewModel()
    }

    override fun initData() {
        requestFirstPage(false)
    }

    private fun setupRecyclerView() {
        couponAdapter = CouponListAdapter(
            onCouponClick = {
                onCouponClick()
            },
            onItemClick = { goodsId ->
                GoodDetailActivity.actionStart(this, goodsId)
            }
        )
        // The inline row's retry reloads page one as a plain load, which brings back the full-page
        // Loading state.
        emptyAdapter = CouponInlineStateAdapter {
            requestFirstPage(false)
        }
        // Adapter order fixes row order: coupons, then the inline state row, then the footer. The
        // footer therefore stays last even when the coupon list is empty.
        concatAdapter = ConcatAdapter(couponAdapter, emptyAdapter, CouponFooterAdapter { InvalidCouponListActivity.actionStart(this) })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = concatAdapter
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener {
            requestFirstPage(true)
        }
    }

    private fun setupLoadMore() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging starts only on downward scrolls, and not while an append or
                // pull-to-refresh is running or after the last page.
                if (dy <= 0 || !hasMore || isLoadingMore || binding.refreshLayout.isRefreshing) return
                val lm =
                    recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Uses the coupon adapter's count rather than the concatenated count, so the
                // inline and footer rows alone never trigger a page load.
                val itemCount = couponAdapter.itemCount
                if (itemCount <= 0) return
                val lastVisible = lm.findLastVisibleItemPosition()
                val total =
                    lm.itemCount
                // lm.itemCount counts every concatenated row, inline and footer included. With a
                // total of 12, reaching position 10 starts the next page.
                if (total > 0 && lastVisible >= total - 2) {
                    loadNextPage()
                }
            }
        })
    }

    private fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is CouponListLoading -> {
                    // Pull-to-refresh and load-more keep the current content on screen; only a
                    // plain load swaps the page to Loading.
                    if (!state.isPullToRefresh && !state.isLoadMore) {
                        renderPageState(PageLceState.Loading)
                    }
                }

                is CouponListSuccess -> {
                    binding.refreshLayout.finishRefresh()
                    isLoadingMore = false
                    emptyAdapter.hide()
                    couponAdapter.submitList(state.list)
                    renderPageState(PageLceState.Content)
                    if (state.current == 1) {
                        // Posting queues the scroll so it runs after this update, returning a
                        // reloaded first page to the top.
                        binding.recyclerView.post {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                    // Keeps currentPage at least 1, so the next request asks for page 2 or later.
                    currentPage = state.current.coerceAtLeast(1)
                    // For example, current 2 of 3 pages gives true and current 3 of 3 gives false.
                    // A pages value of 0 also stops paging.
                    hasMore = state.pages > 0 && state.current < state.pages
                }

                is CouponListEmpty -> {
                    binding.refreshLayout.finishRefresh()
                    isLoadingMore = false
                    currentPage = 1
                    hasMore = false
                    couponAdapter.submitList(emptyList())
                    emptyAdapter.showEmpty(getString(R.string.coupon_list_empty_tip))
                    renderPageState(PageLceState.Content)
                }

                is CouponListNetworkError -> {
                    binding.refreshLayout.finishRefresh()
                    isLoadingMore = false
                    // Read before any branch clears the adapter, so it reflects the rows shown
                    // when the failure arrived.
                    val hasListData = couponAdapter.itemCount > 0
                    if ((state.isPullToRefresh || state.isLoadMore) && hasListData) {
                        ToastUtils.show(state.message)
                        emptyAdapter.hide()
                        renderPageState(PageLceState.Content)
                    } else {
                        // Otherwise paging stops, the list is cleared and the full page shows a
                        // bad-network state whose retry reloads page one.
                        currentPage = 1
                        hasMore = false
                        couponAdapter.submitList(emptyList())
                        emptyAdapter.hide()
                        renderPageState(PageLceState.BadNetwork { requestFirstPage(false) })
                    }
                }

                is CouponListError -> {
                    binding.refreshLayout.finishRefresh()
                    isLoadingMore = false
                    val hasListData = couponAdapter.itemCount > 0
                    if ((state.isPullToRefresh || state.isLoadMore) && hasListData) {
                        ToastUtils.show(state.message)
                        emptyAdapter.hide()
                        renderPageState(PageLceState.Content)
                    } else {
                        currentPage = 1
                        hasMore = false
                        couponAdapter.submitList(emptyList())
                        emptyAdapter.hide()
                        renderPageState(
                            PageLceState.LoadError(
                                state.message.ifBlank { getString(com.dortavio.tdd.core.ui.R.string.failed_load_data) }
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Resets all paging fields before asking for a replacing load (append = false), so later
     * scrolling continues from page one.
     */
    private fun requestFirstPage(isPullToRefresh: Boolean) {
        currentPage = 1
        hasMore = true
        isLoadingMore = false
        viewModel.loadCouponList(
            pageNum = 1,
            pageSize = PAGE_SIZE,
            isPullToRefresh = isPullToRefresh,
            append = false
        )
    }

    private fun loadNextPage() {
        // Repeats the listener's guards. Because isLoadingMore is set before the request and
        // cleared only by a result state, fast scrolling sends one append at a time.
        if (!hasMore || isLoadingMore || binding.refreshLayout.isRefreshing) return
        isLoadingMore = true
        viewModel.loadCouponList(
            pageNum = currentPage + 1,
            pageSize = PAGE_SIZE,
            append = true
        )
    }

    private fun onCouponClick() {
        KnowledgeMallActivity.actionStart(this)
    }
}
