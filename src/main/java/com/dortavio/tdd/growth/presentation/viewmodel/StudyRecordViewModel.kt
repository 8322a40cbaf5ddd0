/*
 * Feeds the study record screen with two separate observable states: watch statistics and a paged
 * watch history. Each load posts a loading state, runs its use case through http in
 * viewModelScope, and posts a success, empty or error state from the callbacks. History pages
 * accumulate in currentRecordList. Callers reset the list by loading page 1 without append, then
 * request later pages with append set, using the current and total page counts carried by the
 * success state.
 */
package com.dortavio.tdd.growth.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.growth.presentation.state.WatchRecordEmpty
import com.dortavio.tdd.growth.presentation.state.WatchRecordError
import com.dortavio.tdd.growth.presentation.state.WatchRecordLoading
import com.dortavio.tdd.growth.presentation.state.WatchRecordNetworkError
import com.dortavio.tdd.growth.presentation.state.WatchRecordState
import com.dortavio.tdd.growth.presentation.state.WatchRecordSuccess
import com.dortavio.tdd.growth.presentation.state.WatchStatError
import com.dortavio.tdd.growth.presentation.state.WatchStatLoading
import com.dortavio.tdd.growth.presentation.state.WatchStatNetworkError
import com.dortavio.tdd.growth.presentation.state.WatchStatState
import com.dortavio.tdd.growth.presentation.state.WatchStatSuccess
import com.dortavio.tdd.growth.presentation.usecase.LoadWatchRecordUseCase
import com.dortavio.tdd.growth.presentation.usecase.LoadWatchStatUseCase
import com.dortavio.tdd.model.kids.WatchRecordByDate
import javax.inject.Inject

/**
 * 学习记录页面ViewModel
 *
 * 负责加载：
 * 1. 观看统计数据
 * 2. 观看历史记录
 */
class StudyRecordViewModel @Inject constructor(
    private val loadWatchStatUseCase: LoadWatchStatUseCase,
    private val loadWatchRecordUseCase: LoadWatchRecordUseCase
) : ViewModel() {

    private val _watchStatState = MutableLiveData<WatchStatState>()
    val watchStatState: LiveData<WatchStatState> get() = _watchStatState

    private val _watchRecordState = MutableLiveData<WatchRecordState>()
    val watchRecordState: LiveData<WatchRecordState> get() = _watchRecordState

    /**
     * Holds every history record shown so far. A non-append load replaces it, an append load
     * extends it, and a failed load leaves it untouched, so a failed next-page request keeps the
     * items already loaded.
     */
    private var currentRecordList: List<WatchRecordByDate> = emptyList()

    /**
     * 加载观看统计数据
     */
    fun loadWatchStat() {
        // Statistics and history use separate LiveData, so neither load overwrites the other's
        // state.
        _watchStatState.postValue(WatchStatLoading)
        http(
            scope = viewModelScope,
            block = { loadWatchStatUseCase.invoke() },
            onSuccess = { data ->
                _watchStatState.postValue(WatchStatSuccess(data))
            },
            onError = { throwable ->
                val message = throwable.toUserFriendlyMessage("网络请求失败")
                _watchStatState.postValue(
                    if (throwable.isNetworkException()) {
                        WatchStatNetworkError(message)
                    } else {
                        WatchStatError(message)
                    }
                )
            }
        )
    }

    /**
     * 加载观看历史记录
     * @param pageNum 页码，默认第1页
     * @param pageSize 每页条数，默认20条
     * @param isPullToRefresh 是否为下拉刷新
     * @param append 是否追加到已有列表
     */
    fun loadWatchRecord(
        pageNum: Int = 1,
        pageSize: Int = WATCH_RECORD_PAGE_SIZE,
        isPullToRefresh: Boolean = false,
        append: Boolean = false
    ) {
        // The refresh and append flags travel with Loading and the error states so the screen can
        // tell which indicator to show or clear.
        _watchRecordState.postValue(WatchRecordLoading(isPullToRefresh, append))
        http(
            scope = viewModelScope,
            block = { loadWatchRecordUseCase.loadPage(pageNum, pageSize) },
            onSuccess = { page ->
                val mergedList = if (append) {
                    // Example: with 20 records held, page 2 returns 20 more, giving a merged list
                    // of 40. The success state then reports that page's current and pages values.
                    currentRecordList + page.list
                } else {
                    page.list
                }
                currentRecordList = mergedList
                _watchRecordState.postValue(
                    if (mergedList.isEmpty()) {
                        // Empty is judged on the merged list, not the page. An appended empty page
                        // keeps the earlier items and still posts Success, while a non-append load
                        // with no items clears the list and posts Empty.
                        WatchRecordEmpty(isPullToRefresh)
                    } else {
                        WatchRecordSuccess(
                            mergedList,
                            page.current,
                            page.pages
                        )
                    }
                )
            },
            onError = { throwable ->
                val message = throwable.toUserFriendlyMessage("网络请求失败")
                _watchRecordState.postValue(
                    if (throwable.isNetworkException()) {
                        WatchRecordNetworkError(message, isPullToRefresh, append)
                    } else {
                        WatchRecordError(message, isPullToRefresh, append)
                    }
                )
            }
        )
    }

    /**
     * Serves only as the default for loadWatchRecord's pageSize, so a caller can still pass a
     * different size.
     */
    companion object {
        /** 观看记录每页固定加载条数 */
        private const val WATCH_RECORD_PAGE_SIZE = 20
    }
}
