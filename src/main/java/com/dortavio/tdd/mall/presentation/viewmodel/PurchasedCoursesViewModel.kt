/*
 * Publishes two separate LiveData streams: a paged list of purchased courses and a customer QR
 * code. loadUserItemList posts a loading state, then runs the page request through the shared http
 * helper. On success it replaces or extends the kept list, then posts an empty or success state.
 * On failure it posts a network-error or a generic-error state. loadCustomerQrCode follows the
 * same loading-then-result pattern, but a flag cleared in onFinally stops it from starting while
 * an earlier request is open. readPurchased runs its own use case and posts nothing.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.mall.data.model.PurchasedCourseModel
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.usecase.LoadPurchasedCoursesUseCase
import com.dortavio.tdd.mall.presentation.usecase.ReadPurchasedUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Purchased courses list and customer QR code.
 */
@HiltViewModel
class PurchasedCoursesViewModel @Inject constructor(
    private val readPurchasedUseCase: ReadPurchasedUseCase,
    private val loadPurchasedCoursesUseCase: LoadPurchasedCoursesUseCase
) : ViewModel() {

    private val _state =
        MutableLiveData<com.dortavio.tdd.mall.presentation.state.PurchasedCoursesState>()
    val state: LiveData<com.dortavio.tdd.mall.presentation.state.PurchasedCoursesState> = _state

    private val _customerQrCodeState =
        MutableLiveData<com.dortavio.tdd.mall.presentation.state.CustomerQrCodeState>()
    val customerQrCodeState: LiveData<com.dortavio.tdd.mall.presentation.state.CustomerQrCodeState> =
        _customerQrCodeState

    /**
     * Set before a QR request starts and cleared only in onFinally, so at most one QR request from
     * this view model is open at a time.
     */
    private var isLoadingCustomerQrCode: Boolean = false

    /**
     * Every item shown so far across pages; overwritten on each successful page and left untouched
     * on error.
     */
    private var currentList: List<PurchasedCourseModel> = emptyList()

    /**
     * 执行已购课程读取。
     */
    fun readPurchased() {
        viewModelScope.launch {
            try {
                readPurchasedUseCase()
            } catch (_: Exception) {
                // Failures are ignored
            }
        }
    }

    /**
     * Load user's purchased item list.
     * - isPullToRefresh 标记是否为下拉刷新触发
     * - append 表示是否为分页追加，false 表示重置并加载第一页
     */
    fun loadUserItemList(
        isPullToRefresh: Boolean = false,
        pageNum: Int = 1,
        pageSize: Int = 10,
        append: Boolean = false
    ) {
        // The loading state carries isPullToRefresh and append, as do both error states, so
        // observers see which kind of load each state belongs to.
        _state.postValue(
            com.dortavio.tdd.mall.presentation.state.PurchasedCoursesLoading(
                isPullToRefresh,
                append
            )
        )

        // On success, an append call adds the new page after currentList (10 held plus 10 returned
        // gives 20), while a non-append call shows only the returned page and drops earlier ones.
        viewModelScope.http(
            request = {
                loadPurchasedCoursesUseCase.loadPage(
                    pageNum = pageNum,
                    pageSize = pageSize
                )
            },
            response = { page ->
                val displayList = if (append) currentList + page.list else page.list
                currentList = displayList

                _state.postValue(
                    if (displayList.isEmpty()) {
                        // Chosen only when the combined list is empty, so an append that returns
                        // no rows after earlier pages still posts Success with the old items.
                        com.dortavio.tdd.mall.presentation.state.PurchasedCoursesEmpty(
                            isPullToRefresh
                        )
                    } else {
                        // current and pages come from the latest response only, while list holds
                        // every accumulated item.
                        com.dortavio.tdd.mall.presentation.state.PurchasedCoursesSuccess(
                            list = displayList,
                            isPullToRefresh = isPullToRefresh,
                            current = page.current,
                            pages = page.pages
                        )
                    }
                )
            },
            error = { ex ->
                val message = ex.toUiMessage("网络请求失败")
                _state.postValue(
                    if (ex.isNetworkException())
                        com.dortavio.tdd.mall.presentation.state.PurchasedCoursesNetworkError(
                            message,
                            isPullToRefresh,
                            append
                        )
                    else
                        com.dortavio.tdd.mall.presentation.state.PurchasedCoursesError(
                            message,
                            isPullToRefresh,
                            append
                        )
                )
            }
        )
    }

    /**
     * 加载客户二维码，同一时间只发起一次请求。
     */
    fun loadCustomerQrCode(showLoading: Boolean = true, showDialog: Boolean = true) {
        // A call made while a request is open returns here without posting anything, so its
        // showLoading and showDialog values are dropped.
        if (isLoadingCustomerQrCode) {
            return
        }
        isLoadingCustomerQrCode = true
        _customerQrCodeState.postValue(
            com.dortavio.tdd.mall.presentation.state.CustomerQrCodeLoading(showLoading)
        )
        // showDialog is passed on as showToast on failure, so a load with showDialog false also
        // posts its error with showToast false.
        viewModelScope.http(
            request = {
                loadPurchasedCoursesUseCase.getCustomerQrCode()
            },
            response = { qrcode ->
                _customerQrCodeState.postValue(
                    com.dortavio.tdd.mall.presentation.state.CustomerQrCodeSuccess(
                        qrcode = qrcode,
                        showDialog = showDialog
                    )
                )
            },
            error = { ex ->
                val message = ex.toUiMessage("二维码加载失败，请稍后重试")
                _customerQrCodeState.postValue(
                    com.dortavio.tdd.mall.presentation.state.CustomerQrCodeError(
                        message = message,
                        showToast = showDialog
                    )
                )
            },
            onFinally = {
                isLoadingCustomerQrCode = false
            }
        )
    }
}
