/*
 * Shows recent watch history in pages of 10 and joins the pages into one list. loadInitial resets
 * the paging state and asks for page 1. loadMore asks for the page after currentPage.
 * requestInFlight stops a new request from starting while one is pending. handlePageSuccess merges
 * the records into cacheList, moves currentPage forward, works out hasMore through resolveHasMore,
 * and posts a copy of the whole list.
 */
package com.dortavio.tdd.kids.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.kids.data.repository.KidsRecentWatchRepository
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchEmpty
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchError
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchLoading
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchNetworkError
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchState
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchSuccess
import com.dortavio.tdd.model.kids.FavoriteItem
import com.dortavio.tdd.model.kids.FavoritePageData

import javax.inject.Inject

/**
 * KidsRecentWatchFragment 的 ViewModel
 * 实现分页逻辑
 */
class KidsRecentWatchViewModel @Inject constructor(
    private val repository: KidsRecentWatchRepository
) : ViewModel() {

    companion object {
        private const val DEFAULT_ERROR_MESSAGE = "加载最近观看失败，请稍后重试"
        /**
         * Both error messages are fixed; the throwable's own text is never shown.
         */
        private const val NETWORK_ERROR_MESSAGE = "网络异常，请检查网络后重试"
    }

    // 防止同时发起多个分页请求
    private var requestInFlight = false

    private val _state = MutableLiveData<KidsRecentWatchState>()
    val state: LiveData<KidsRecentWatchState> = _state

    /**
     * Holds every record loaded so far, in page order.
     */
    private val cacheList = mutableListOf<FavoriteItem>()
    /**
     * This is the last page that returned data, not the page being requested.
     */
    private var currentPage = 1
    private var hasMore = true

    fun loadInitial() {
        // A refresh that arrives while any request is pending, including a loadMore, is dropped.
        if (requestInFlight) {
            return
        }
        currentPage = 1
        hasMore = true
        cacheList.clear()
        requestPage(currentPage, isLoadMore = false)
    }

    fun loadMore() {
        if (!hasMore || requestInFlight) {
            return
        }
        requestPage(currentPage + 1, isLoadMore = true)
    }

    private fun requestPage(pageNum: Int, isLoadMore: Boolean) {
        // Set before the request starts, and cleared in each callback before its result is
        // handled.
        requestInFlight = true
        _state.postValue(KidsRecentWatchLoading(isLoadMore = isLoadMore))
        http(
            scope = viewModelScope,
            block = { repository.getRecentWatchList(pageNum = pageNum, pageSize = 10) },
            onSuccess = { pageData ->
                requestInFlight = false
                handlePageSuccess(pageNum, isLoadMore, pageData)
            },
            onError = { throwable ->
                requestInFlight = false
                _state.postValue(
                    if (throwable.isNetworkException()) {
                        // Carries isLoadMore so the observer can tell whether the first page or a
                        // later page failed; cacheList is left unchanged.
                        KidsRecentWatchNetworkError(
                            message = NETWORK_ERROR_MESSAGE,
                            isLoadMore = isLoadMore
                        )
                    } else {
                        KidsRecentWatchError(
                            message = DEFAULT_ERROR_MESSAGE,
                            isLoadMore = isLoadMore
                        )
                    }
                )
            }
        )
    }

    private fun handlePageSuccess(
        pageNum: Int,
        isLoadMore: Boolean,
        pageData: FavoritePageData
    ) {
        // A null records field is treated as an empty page.
        val records = pageData.records.orEmpty()
        if (!isLoadMore) {
            cacheList.clear()
        }
        if (records.isNotEmpty()) {
            cacheList.addAll(records)
        }
        // 加载更多返回空页时保持当前页码不变
        if (!isLoadMore || records.isNotEmpty()) {
            // Example: currentPage is 3 and loadMore asks for page 4, which comes back empty, so
            // currentPage stays 3 and the next loadMore asks for page 4 again.
            currentPage = pageNum
        }
        hasMore = resolveHasMore(pageData, records.size)

        _state.postValue(
            if (cacheList.isEmpty()) {
                // Empty is posted only when nothing at all is cached. An empty load-more page with
                // earlier data still posts Success.
                KidsRecentWatchEmpty
            } else {
                // toList gives observers a snapshot, so later changes to cacheList do not change a
                // list they already hold.
                KidsRecentWatchSuccess(
                    list = cacheList.toList(),
                    isLoadMore = isLoadMore,
                    hasMore = hasMore
                )
            }
        )
    }

    private fun resolveHasMore(pageData: FavoritePageData, recordCount: Int): Boolean {
        val current = pageData.current
        val pages = pageData.pages
        // The server's page counts are preferred. For example, current 2 of 5 pages gives true,
        // and current 5 of 5 gives false. If either count is null or pages is 0, the fallback
        // checks for a full page: 10 records gives true, 7 gives false.
        return if (current != null && pages != null && pages > 0) {
            current < pages
        } else {
            recordCount >= 10
        }
    }
}
