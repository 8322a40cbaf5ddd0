/*
 * Loads the user's favorite items page by page and exposes them to the UI as LiveData state.
 * loadInitial resets paging and loadMore asks for the next page; both go through requestPage,
 * which posts a loading state and passes the repository call to http with success and error
 * callbacks. cacheList, currentPage, hasMore and requestInFlight hold the shared paging state, and
 * no new request starts while one is outstanding.
 */
package com.dortavio.tdd.kids.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.kids.data.repository.KidsFavoriteRepository
import com.dortavio.tdd.kids.presentation.state.KidsFavoriteEmpty
import com.dortavio.tdd.kids.presentation.state.KidsFavoriteError
import com.dortavio.tdd.kids.presentation.state.KidsFavoriteLoading
import com.dortavio.tdd.kids.presentation.state.KidsFavoriteNetworkError
import com.dortavio.tdd.kids.presentation.state.KidsFavoriteState
import com.dortavio.tdd.kids.presentation.state.KidsFavoriteSuccess
import com.dortavio.tdd.model.kids.FavoriteItem
import com.dortavio.tdd.model.kids.FavoritePageData
import javax.inject.Inject

class KidsFavoriteViewModel @Inject constructor(
    private val repository: KidsFavoriteRepository
) : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 10
        private const val DEFAULT_ERROR_MESSAGE = "加载我的喜欢失败"
    }

    private val _state = MutableLiveData<KidsFavoriteState>()
    val state: LiveData<KidsFavoriteState> = _state

    private var currentPage = 1
    private var hasMore = true
    /**
     * Set before each request and cleared in both callbacks, so repeated calls during a load are
     * ignored rather than fetching pages twice.
     */
    private var requestInFlight = false
    private val cacheList = mutableListOf<FavoriteItem>()

    fun loadInitial() {
        if (requestInFlight) return
        currentPage = 1
        hasMore = true
        cacheList.clear()
        requestPage(currentPage, isLoadMore = false)
    }

    fun loadMore() {
        if (!hasMore || requestInFlight) return
        requestPage(currentPage + 1, isLoadMore = true)
    }

    private fun requestPage(pageNum: Int, isLoadMore: Boolean) {
        requestInFlight = true
        // isLoadMore lets the UI tell a first load from a next-page load.
        _state.postValue(KidsFavoriteLoading(isLoadMore))
        viewModelScope.http(
            { repository.getFavoriteList(pageNum, PAGE_SIZE) },
            { pageData ->
                requestInFlight = false
                handlePageSuccess(pageNum, isLoadMore, pageData)
            },
            { throwable ->
                requestInFlight = false
                val message = throwable.toUserFriendlyMessage(DEFAULT_ERROR_MESSAGE)
                _state.postValue(
                    if (throwable.isNetworkException()) {
                        KidsFavoriteNetworkError(message, isLoadMore)
                    } else {
                        KidsFavoriteError(message, isLoadMore)
                    }
                )
            }
        )
    }

    private fun handlePageSuccess(pageNum: Int, isLoadMore: Boolean, pageData: FavoritePageData) {
        val records = pageData.records.orEmpty()
        if (!isLoadMore) {
            cacheList.clear()
        }
        if (records.isNotEmpty()) {
            cacheList.addAll(records)
        }

        // An empty next page leaves currentPage unchanged. For example, at page 3 an empty reply
        // to page 4 keeps it at 3.
        currentPage = if (isLoadMore && records.isEmpty()) currentPage else pageNum
        hasMore = resolveHasMore(pageData, records.size)

        if (cacheList.isEmpty()) {
            _state.postValue(KidsFavoriteEmpty)
        } else {
            // toList hands the UI a snapshot, so later appends to cacheList do not change a list
            // it already holds.
            _state.postValue(KidsFavoriteSuccess(cacheList.toList(), isLoadMore, hasMore))
        }
    }

    // Uses the server's paging info when present, otherwise assumes more pages while a full page came back.
    private fun resolveHasMore(pageData: FavoritePageData, recordCount: Int): Boolean {
        val current = pageData.current
        val pages = pageData.pages
        // With current 2 and pages 3 this gives true. With pages 0 or missing, a 10-record reply
        // gives true and 7 records give false.
        if (current != null && pages != null && pages > 0) {
            return current < pages
        }
        return recordCount >= PAGE_SIZE
    }
}
