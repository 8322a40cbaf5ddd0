/*
 * Loads coupon pages through the use case and publishes the result as CouponListState LiveData,
 * with toasts sent as one-shot events. Each call first posts a loading state carrying its refresh
 * and append flags. The http helper then runs the request in viewModelScope and hands the page or
 * the error to the matching callback. Paging depends on the caller passing the next pageNum with
 * append set.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.mall.data.model.CouponModel
import com.dortavio.tdd.mall.presentation.event.MallUiEvent
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.state.CouponListError
import com.dortavio.tdd.mall.presentation.state.CouponListEmpty
import com.dortavio.tdd.mall.presentation.state.CouponListLoading
import com.dortavio.tdd.mall.presentation.state.CouponListNetworkError
import com.dortavio.tdd.mall.presentation.state.CouponListState
import com.dortavio.tdd.mall.presentation.state.CouponListSuccess
import com.dortavio.tdd.mall.presentation.usecase.LoadCouponListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 优惠券列表 ViewModel
 */
@HiltViewModel
class CouponListViewModel @Inject constructor(
    private val loadCouponListUseCase: LoadCouponListUseCase
) : ViewModel() {

    private val _state = MutableLiveData<CouponListState>()
    val state: LiveData<CouponListState> get() = _state

    /**
     * Holds one extra event so tryEmit can succeed without suspending; with no collector the event
     * is dropped.
     */
    private val _events = MutableSharedFlow<MallUiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MallUiEvent> = _events.asSharedFlow()

    /**
     * Rows shown so far: replaced on a non-append success, extended on append and left unchanged
     * on error.
     */
    private var currentList: List<CouponModel> = emptyList()

    /**
     * 加载优惠券列表
     * @param isPullToRefresh 是否下拉刷新
     * @param append 是否追加数据
     */
    fun loadCouponList(
        status: String = "ACTIVE",
        pageNum: Int = 1,
        pageSize: Int = 10,
        isPullToRefresh: Boolean = false,
        append: Boolean = false
    ) {
        _state.postValue(CouponListLoading(isPullToRefresh, append))
        // On success, append adds the page to the held rows, so 10 held rows and a page of 10 give
        // 20; otherwise the page replaces them.
        viewModelScope.http(
            request = { loadCouponListUseCase.loadPage(status, pageNum, pageSize) },
            response = { page ->
                val merged = if (append) currentList + page.list else page.list
                currentList = merged
                _state.postValue(
                    if (merged.isEmpty()) {
                        // Empty is chosen only when the merged list has no rows, so an empty
                        // appended page still gives Success with the old rows.
                        CouponListEmpty(isPullToRefresh)
                    } else {
                        CouponListSuccess(merged, page.current, page.pages)
                    }
                )
            },
            error = { t ->
                val message = t.toUiMessage("网络请求失败")
                _state.postValue(
                    if (t.isNetworkException()) {
                        // Network failures get their own state, and either kind of error also
                        // sends the same message as a toast event.
                        CouponListNetworkError(message, isPullToRefresh, append)
                    } else {
                        CouponListError(message, isPullToRefresh, append)
                    }
                )
                _events.tryEmit(MallUiEvent.ShowToast(message))
            }
        )
    }
}
