/*
 * Collects the paging adapter's load states and turns the refresh state into the page's view. With
 * no items in the list, it shows a full-page loading, error or empty state. With items, it keeps
 * the list visible and reports refresh failures as toasts. Each emission also stops the
 * pull-to-refresh spinner. collectLatest drops the handling of an older state once a newer one
 * arrives.
 */
package com.dortavio.tdd.mall.ui.fragment

import android.view.View
import androidx.paging.LoadState
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.mall.R
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听列表加载状态，切换加载中、错误、空数据和内容页面
 */
internal suspend fun OrderListFragment.observeLoadState() {
    adapter.loadStateFlow.collectLatest { loadStates ->
        val refreshState = loadStates.refresh
        // This runs on every emission, including Loading ones, so the spinner never stays on after
        // a swipe.
        binding.swipeRefreshLayout.isRefreshing = false
        // The flag is cleared at once, so loadFinished runs only once per page refresh, after the
        // refresh leaves Loading.
        if (refreshState !is LoadState.Loading && isPageLoadingRefresh) {
            loadFinished()
            isPageLoadingRefresh = false
        }

        val refreshError = refreshState as? LoadState.Error
        val isRefreshError = refreshError != null
        // This count picks the branch. A failed refresh with 20 items shown gets only a toast,
        // while the same failure with 0 items gets the error page.
        val hasListItems = adapter.itemCount > 0
        val isInitialLoading = refreshState is LoadState.Loading && !hasListItems
        val isInitialLoadError = isRefreshError && !hasListItems
        val isEmptyList = refreshState is LoadState.NotLoading && !hasListItems
        val refreshThrowable = refreshError?.error

        // 列表已有数据时刷新失败只弹 Toast，相同的错误信息不重复提示
        if (isRefreshError && hasListItems) {
            val mappedMessage = refreshThrowable.toUserFriendlyMessage(
                getString(R.string.order_list_load_failed_tap_retry)
            )
            // A failure that repeats with the same message shows one toast. The reset below lets
            // an identical failure toast again after a successful refresh.
            if (lastRefreshErrorMessage != mappedMessage) {
                ToastUtils.show(mappedMessage)
                lastRefreshErrorMessage = mappedMessage
            }
        } else if (!isRefreshError) {
            lastRefreshErrorMessage = null
        }

        when {
            isInitialLoading -> {
                binding.recyclerView.visibility = View.GONE
                binding.tvEmptyState.visibility = View.GONE
                renderPageState(PageLceState.Loading)
            }

            isInitialLoadError -> {
                binding.recyclerView.visibility = View.GONE
                binding.tvEmptyState.visibility = View.GONE
                // A null context also counts as a bad network, because the comparison with true
                // fails for null. Both retry actions call triggerListRefresh(true).
                if (refreshThrowable.isNetworkException() || context?.checkNetworkAvailable() != true) {
                    renderPageState(PageLceState.BadNetwork { triggerListRefresh(true) })
                } else {
                    renderPageState(
                        PageLceState.LoadError(
                            refreshThrowable.toUserFriendlyMessage(
                                getString(R.string.order_list_load_failed_tap_retry)
                            )
                        ) { triggerListRefresh(true) }
                    )
                }
            }

            isEmptyList -> {
                binding.recyclerView.visibility = View.GONE
                binding.tvEmptyState.visibility = View.GONE
                renderPageState(
                    PageLceState.Empty(getString(R.string.order_list_empty_hint))
                )
            }

            else -> {
                binding.recyclerView.visibility =
                    if (hasListItems || refreshState is LoadState.Loading) View.VISIBLE else View.GONE
                binding.tvEmptyState.visibility = View.GONE
                renderPageState(PageLceState.Content)
            }
        }

        // 刷新结束后打印当前列表数据，便于调试
        if (refreshState is LoadState.NotLoading) {
            // The log lists every loaded item, so its size grows with the list.
            val snapshotData = adapter.snapshot().items
            TddLogger.d(
                "OrderListFragment",
                "Tab=${orderStatus.name} 当前列表数据: count=${snapshotData.size}, items=$snapshotData"
            )
        }
    }
}
