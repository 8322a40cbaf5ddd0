/*
 * Shows a paged list of account records, loading the first page on start, reloading on
 * pull-to-refresh and appending the next page when the user scrolls near the end. The swipe and
 * scroll listeners call requestFirstPage or loadNextPage, which ask the view model for a page. The
 * recordsState observer then updates the adapter, the swipe indicator and the page state.
 * currentPage, hasMore and isLoadingMore are shared by these paths. Together they keep appends to
 * one at a time and block them while a refresh spinner is showing.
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
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ActivityAccountDetailBinding
import com.dortavio.tdd.mall.presentation.state.AccountDetailEmpty
import com.dortavio.tdd.mall.presentation.state.AccountDetailError
import com.dortavio.tdd.mall.presentation.state.AccountDetailLoading
import com.dortavio.tdd.mall.presentation.state.AccountDetailNetworkError
import com.dortavio.tdd.mall.presentation.state.AccountDetailSuccess
import com.dortavio.tdd.mall.presentation.viewmodel.TuDouCoinViewModel
import com.dortavio.tdd.mall.ui.adapter.AccountDetailAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.dortavio.tdd.core.ui.R as CoreR

/**
 * 账户明细页面
 */
@AndroidEntryPoint
class AccountDetailActivity : Hilt_AccountDetailActivity() {
    companion object {
        /**
         * Sent as pageSize on every request, both for the first page and for appends.
         */
        private const val PAGE_SIZE = 10

        /**
         * 启动账户明细页面
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, AccountDetailActivity::class.java))
        }
    }

    private lateinit var binding: ActivityAccountDetailBinding

    private val viewModel: TuDouCoinViewModel by viewModels()
    private val adapter = AccountDetailAdapter()
    /**
     * This is the last page confirmed by a success state, and the next append asks for currentPage
     * + 1. hasMore becomes false after the last page, an empty result or a full-page error.
     * isLoadingMore is set when an append starts and is cleared by every non-loading state.
     */
    private var currentPage = 1
    private var hasMore = true
    private var isLoadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that the lateinit binding already exists if
        // getLayoutView, which reads it, is called during super.onCreate; otherwise that read
        // would throw.
        binding = ActivityAccountDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }
    
    override fun getLayoutView(): View = binding.root

    override fun initView() {
        // 设置标题栏返回按钮点击事件
        binding.simpleTitleBarView.setOnBackClickListener {
            finish()
        }

        binding.rvAccountDetail.layoutManager = LinearLayoutManager(this)
        binding.rvAccountDetail.adapter = adapter

        setupRefreshLayout()
        setupLoadMore()
        observeViewModel()
    }

    override fun initData() {
        // The first load passes false, so it shows the full-page loading state instead of the
        // swipe spinner.
        requestFirstPage(showRefreshIndicator = false)
    }

    private fun setupRefreshLayout() {
        binding.swipeRefreshLayout.apply {
            disableReturnAnimation(this)
            setOnRefreshListener {
                requestFirstPage(showRefreshIndicator = true)
            }
        }
    }

    private fun setupLoadMore() {
        binding.rvAccountDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger an append. It is skipped when no pages remain,
                // an append is in flight, or a refresh is running.
                if (dy <= 0 || !hasMore || isLoadingMore || binding.swipeRefreshLayout.isRefreshing) return

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount

                // This triggers when one of the last two rows is visible. For example, with 10
                // rows (positions 0–9), last visible 8 gives 8 >= 8, so it loads. An empty list
                // never triggers.
                if (itemCount > 0 && lastVisibleItemPosition >= itemCount - 2) {
                    loadNextPage()
                }
            }
        })
    }

    private fun observeViewModel() {
        viewModel.recordsState.observe(this) { state ->
            when (state) {
                is AccountDetailLoading -> {
                    // Pull-to-refresh shows only the spinner, and an append shows nothing so the
                    // list stays on screen. Any other load replaces the page with the loading
                    // state.
                    if (state.isPullToRefresh) {
                        binding.swipeRefreshLayout.isRefreshing = true
                    } else if (!state.isAppend) {
                        renderPageState(PageLceState.Loading)
                    }
                }
                is AccountDetailSuccess -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    adapter.updateData(state.list)
                    // The value is clamped so a reported current of 0 still makes the next append
                    // ask for page 2.
                    currentPage = state.current.coerceAtLeast(1)
                    // For example, current 2 of 3 pages gives true, and current 3 of 3 gives
                    // false. If pages is 0, no append is ever allowed.
                    hasMore = state.pages > 0 && state.current < state.pages
                    renderPageState(PageLceState.Content)
                }
                is AccountDetailEmpty -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    currentPage = 1
                    hasMore = false
                    adapter.updateData(emptyList())
                    renderPageState(PageLceState.Empty(getString(R.string.account_detail_empty_tip)))
                }
                is AccountDetailNetworkError -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    // A failed refresh or append keeps the rows already shown and only toasts the
                    // message. A failed first load, or a failure with nothing shown, clears the
                    // list and offers a retry of page 1.
                    if ((state.isPullToRefresh || state.isAppend) && adapter.itemCount > 0) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                    } else {
                        currentPage = 1
                        hasMore = false
                        adapter.updateData(emptyList())
                        renderPageState(PageLceState.BadNetwork { requestFirstPage(showRefreshIndicator = false) })
                    }
                }
                is AccountDetailError -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoadingMore = false
                    if ((state.isPullToRefresh || state.isAppend) && adapter.itemCount > 0) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                    } else {
                        currentPage = 1
                        hasMore = false
                        adapter.updateData(emptyList())
                        // A blank server message falls back to the generic load-failure text.
                        val errorMessage = state.message.takeIf { it.isNotBlank() } ?: getString(CoreR.string.failed_load_data)
                        renderPageState(PageLceState.LoadError(errorMessage) {
                            requestFirstPage(showRefreshIndicator = false)
                        })
                    }
                }
            }
        }
    }

    private fun requestFirstPage(showRefreshIndicator: Boolean) {
        // Paging state is reset before the request, so the next success sets currentPage and
        // hasMore again from the first page.
        currentPage = 1
        hasMore = true
        isLoadingMore = false
        // A user swipe has already turned the spinner on, so it is set here only when it is off.
        if (showRefreshIndicator && !binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        viewModel.getRecords(
            pageNum = 1,
            pageSize = PAGE_SIZE,
            append = false,
            isPullToRefresh = showRefreshIndicator
        )
    }

    private fun loadNextPage() {
        if (!hasMore || isLoadingMore || binding.swipeRefreshLayout.isRefreshing) return
        // This is set before the request so that further scroll events are ignored until the
        // observer receives a non-loading state.
        isLoadingMore = true
        viewModel.getRecords(
            pageNum = currentPage + 1,
            pageSize = PAGE_SIZE,
            append = true,
            isPullToRefresh = false
        )
    }

    private fun disableReturnAnimation(swipeRefreshLayout: SwipeRefreshLayout) {
        try {
            // Reads the private mReturnAnimator field by reflection and sets its duration to 0. If
            // the field is missing or is not a ValueAnimator, nothing changes, and any exception
            // is swallowed so the page still works.
            val field = swipeRefreshLayout.javaClass.getDeclaredField("mReturnAnimator")
            field.isAccessible = true
            (field.get(swipeRefreshLayout) as? ValueAnimator)?.duration = 0
        } catch (e: Exception) {
        }
    }
}
