/*
 * Loads one page of inactive coupons through the use case and turns the result into a LiveData
 * state, plus a one-shot toast event on failure. Each call posts a loading state, then either a
 * success or empty state built from the page, or a network or general error state. Pages are kept
 * in currentList so an append call can add to what is already shown, while a non-append call
 * replaces it.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.mall.data.model.CouponModel
import com.dortavio.tdd.mall.data.repository.CouponPageResult
import com.dortavio.tdd.mall.presentation.event.MallUiEvent
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListEmpty
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListError
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListLoading
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListNetworkError
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListState
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListSuccess
import com.dortavio.tdd.mall.presentation.usecase.LoadCouponListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 已失效优惠券页面的 ViewModel。
 *
 * 默认以 `status = INACTIVE` 拉取已失效清单。
 */
@HiltViewModel
class InvalidCouponListViewModel @Inject constructor(
    private val loadCouponListUseCase: LoadCouponListUseCase,
) : ViewModel() {

    private val _state = MutableLiveData<InvalidCouponListState>()
    val state: LiveData<InvalidCouponListState> = _state

    /**
     * With one extra buffer slot, tryEmit can pass a toast to a slow collector without suspending;
     * when no collector is active, the event is dropped.
     */
    private val _events = MutableSharedFlow<MallUiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MallUiEvent> = _events.asSharedFlow()

    /**
     * Items shown so far: replaced on a first load, extended on append, and left unchanged when a
     * request fails.
     */
    private var currentList: List<CouponModel> = emptyList()

    fun loadCouponList(
        status: String = "INACTIVE",
        pageNum: Int = 1,
        pageSize: Int = 10,
        isPullToRefresh: Boolean = false,
        append: Boolean = false,
    ) {
        _state.postValue(InvalidCouponListLoading(isPullToRefresh = isPullToRefresh, isLoadMore = append))
        viewModelScope.http({ loadCouponListUseCase.loadPage(status, pageNum, pageSize) }, { page: CouponPageResult ->
            val merged = if (append) currentList + page.list else page.list
            // Example: with 10 items shown, an appended page of 5 gives 15; without append, the
            // same page gives 5.
            currentList = merged
            _state.postValue(
                if (merged.isEmpty()) {
                    // Empty is judged on the merged list, so an empty appended page after earlier
                    // items still yields Success.
                    InvalidCouponListEmpty(isPullToRefresh = isPullToRefresh)
                } else {
                    InvalidCouponListSuccess(
                        list = merged,
                        current = page.current,
                        pages = page.pages,
                    )
                },
            )
        }, { throwable ->
            val message = throwable.toUiMessage(defaultMessage = "网络请求失败")
            _state.postValue(
                if (throwable.isNetworkException()) {
                    InvalidCouponListNetworkError(message, isPullToRefresh, append)
                } else {
                    InvalidCouponListError(message, isPullToRefresh, append)
                },
            )
            _events.tryEmit(MallUiEvent.ShowToast(message))
        })
    }
}
