/*
 * Shows a paged list of invalid coupons with pull-to-refresh and scroll-triggered loading of
 * further pages, and renders whole-page loading, empty, network-error and load-error views. The
 * activity asks the view model for page 1 on start, on refresh and on retry, and for currentPage +
 * 1 when the list is scrolled near its end. It then reacts to the states the view model posts.
 * Three fields are shared between the scroll listener and the state observer: currentPage, hasMore
 * and isLoadingMore. Every non-loading state finishes the refresh animation and clears
 * isLoadingMore.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ActivityInvalidCouponListBinding
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListEmpty
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListError
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListLoading
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListNetworkError
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListSuccess
import com.dortavio.tdd.mall.presentation.viewmodel.InvalidCouponListViewModel
import com.dortavio.tdd.mall.ui.adapter.InvalidCouponListAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlin.collections.emptyList
import kotlin.ranges.coerceAtLeast

@AndroidEntryPoint
/**
 * 无效优惠券列表。
 */
class InvalidCouponListActivity : Hilt_InvalidCouponListActivity() {
    companion object {
        /**
         * Sent with every request. For example, 23 coupons over 3 pages leave hasMore true after
         * pages 1 and 2 and false after page 3.
         */
        private const val PAGE_SIZE = 10

        fun actionStart(context: Context) {
            context.startActivity(Intent(context, InvalidCouponListActivity::class.java))
        }
    }

    private lateinit var binding: ActivityInvalidCouponListBinding
    private val viewModel: InvalidCouponListViewModel by viewModels()
    private lateinit var adapter: InvalidCouponListAdapter

    /**
     * Last page number confirmed by a success state. It only advances on success, so a failed
     * next-page load retries the same page.
     */
    private var currentPage = 1
    /**
     * False after an empty result or once the loaded page reaches the reported page count, which
     * stops all further next-page requests.
     */
    private var hasMore = true
    /**
     * Set only in loadNextPage, so at most one next-page request is in flight.
     */
    private var isLoadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that binding is already initialised if getLayoutView
        // is called from within it. Reading the lateinit earlier would throw.
        binding = ActivityInvalidCouponListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    /**
     * The adapter must exist before observeViewModel, because every state callback uses it.
     */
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
        adapter = InvalidCouponListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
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
                // Ignores upward or zero scrolls, and skips when no pages remain, a page load is
                // running, or a pull-to-refresh is active.
                if (dy <= 0 || !hasMore || isLoadingMore || binding.refreshLayout.isRefreshing) return

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // Fires when the last visible position is within the final two items; with 10
                // items, position 8 or 9 qualifies. A count of 0 never triggers.
                if (totalItemCount > 0 && lastVisibleItem >= totalItemCount - 2) {
                    loadNextPage()
                }
            }
        })
    }

    private fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is InvalidCouponListLoading -> {
                    // Only the first load shows the full-page loading view. Refresh and load-more
                    // keep the current content on screen.
                    if (!state.isPullToRefresh && !state.isLoadMore) {
                        renderPageState(PageLceState.Loading)
                    }
                }

                is InvalidCouponListSuccess -> {
                    binding.refreshLayout.finishRefresh()
                    isLoadingMore = false
                    // Replaces the adapter contents with state.list and merges nothing. Appended
                    // pages therefore stay visible only if state.list also holds the earlier
                    // items.
                    adapter.submitList(state.list)
                    renderPageState(PageLceState.Content)
                    // After a first-page result, the scroll to the top is posted so it runs after
                    // the new list has been handed to the RecyclerView.
                    if (state.current == 1) {
                        binding.recyclerView.post {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }

                    // A reported current of 0 is stored as 1.
                    currentPage = state.current.coerceAtLeast(1)
                    // For example, current 2 of 3 pages gives true, and current 3 of 3 gives
                    // false. A page count of 0 always gives false.
                    hasMore = state.pages > 0 && state.current < state.pages
                }

                is InvalidCouponListEmpty -> {
                    binding.refreshLayout.finishRefresh()
                    isLoadingMore = false
                    currentPage = 1
                    hasMore = false
                    adapter.submitList(emptyList())
                    renderPageState(PageLceState.Empty(getString(R.string.invalid_coupon_empty_tip)))
                }

                is InvalidCouponListNetworkError -> {
                    binding.refreshLayout.finishRefresh()
                    isLoadingMore = false
                    // A failed refresh or load-more with items already shown keeps them and only
                    // shows a toast. Otherwise the list is cleared and a full-page error offers a
                    // retry from page 1.
                    if ((state.isPullToRefresh || state.isLoadMore) && adapter.itemCount > 0) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                    } else {
                        adapter.submitList(emptyList())
                        renderPageState(PageLceState.BadNetwork(onRetry = { requestFirstPage(false) }))
                    }
                }

                is InvalidCouponListError -> {
                    binding.refreshLayout.finishRefresh()
                    isLoadingMore = false
                    if ((state.isPullToRefresh || state.isLoadMore) && adapter.itemCount > 0) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                    } else {
                        adapter.submitList(emptyList())
                        renderPageState(
                            PageLceState.LoadError(
                                tip = state.message.ifBlank {
                                    getString(com.dortavio.tdd.core.ui.R.string.failed_load_data)
                                },
                                onRetry = { requestFirstPage(false) },
                            ),
                        )
                    }
                }
            }
        }
    }

    private fun requestFirstPage(isPullToRefresh: Boolean) {
        // Resets paging so that a refresh or retry starts over. Clearing isLoadingMore keeps an
        // interrupted next-page load from blocking later loads.
        currentPage = 1
        hasMore = true
        isLoadingMore = false
        viewModel.loadCouponList(
            pageNum = 1,
            pageSize = PAGE_SIZE,
            isPullToRefresh = isPullToRefresh,
            append = false,
        )
    }

    private fun loadNextPage() {
        if (!hasMore || isLoadingMore || binding.refreshLayout.isRefreshing) return
        // Set before the request so that rapid scroll events can start at most one load.
        isLoadingMore = true
        viewModel.loadCouponList(
            pageNum = currentPage + 1,
            pageSize = PAGE_SIZE,
            append = true,
        )
    }
}
