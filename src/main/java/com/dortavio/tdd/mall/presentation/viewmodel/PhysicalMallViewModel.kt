/*
 * Loads pages of physical mall products and exposes each step as a PhysicalMallState in LiveData,
 * with failures also sent as toast events. loadItemList first posts a loading state, then runs the
 * use case through the http helper. The response lambda merges the page into currentList, and the
 * error lambda picks a network or a general error. currentList changes only on success, so a
 * failed append keeps the items already shown.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.mall.data.model.ProductItem
import com.dortavio.tdd.mall.presentation.event.MallUiEvent
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.state.PhysicalMallEmpty
import com.dortavio.tdd.mall.presentation.state.PhysicalMallError
import com.dortavio.tdd.mall.presentation.state.PhysicalMallLoading
import com.dortavio.tdd.mall.presentation.state.PhysicalMallNetworkError
import com.dortavio.tdd.mall.presentation.state.PhysicalMallState
import com.dortavio.tdd.mall.presentation.state.PhysicalMallSuccess
import com.dortavio.tdd.mall.presentation.usecase.LoadPhysicalMallItemsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 实体商城ViewModel
 */
@HiltViewModel
class PhysicalMallViewModel @Inject constructor(
    private val loadPhysicalMallItemsUseCase: LoadPhysicalMallItemsUseCase
) : ViewModel() {

    private val _state = MutableLiveData<PhysicalMallState>()
    val state: LiveData<PhysicalMallState> = _state

    private val _events = MutableSharedFlow<MallUiEvent>(replay = 0, extraBufferCapacity = 1)
    val events: SharedFlow<MallUiEvent> = _events.asSharedFlow()

    /**
     * Holds the items accumulated across appended pages; it is replaced by the fetched page
     * whenever append is false.
     */
    private var currentList: List<ProductItem> = emptyList()

    fun loadItemList(
        pageNum: Int = 1,
        pageSize: Int = 10,
        keyword: String? = null,
        isPullToRefresh: Boolean = false,
        append: Boolean = false
    ) {
        _state.postValue(PhysicalMallLoading(isPullToRefresh, append))

        viewModelScope.http(
            {
                loadPhysicalMallItemsUseCase.loadPage(
                    pageNum = pageNum,
                    pageSize = pageSize,
                    keyword = keyword
                )
            },
            response = { page ->
                currentList = if (append) currentList + page.list else page.list
                _state.postValue(
                    if (currentList.isEmpty()) {
                        // Reached only when the merged list is empty, so an append that returns no
                        // rows after earlier items still counts as success.
                        PhysicalMallEmpty(isPullToRefresh)
                    } else {
                        // Success carries the whole accumulated list, for example 20 items after
                        // appending a second page of 10 to a first page of 10, plus the page's
                        // current and total page counts.
                        PhysicalMallSuccess(currentList, page.current, page.pages)
                    }
                )
            },
            error = { throwable ->
                val message = throwable.toUiMessage("网络请求失败")
                _state.postValue(
                    if (throwable.isNetworkException()) {
                        // The isPullToRefresh and append flags are carried into the error states,
                        // so the view can tell which kind of load failed.
                        PhysicalMallNetworkError(message, isPullToRefresh, append)
                    } else {
                        PhysicalMallError(message, isPullToRefresh, append)
                    }
                )
                _events.tryEmit(MallUiEvent.ShowToast(message))
            }
        )
    }
}
