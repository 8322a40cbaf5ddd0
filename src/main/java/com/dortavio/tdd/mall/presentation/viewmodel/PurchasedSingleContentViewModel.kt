/*
 * Loads the single-content list of a purchased course, either by the album itemId or by a single
 * contentId, and publishes each outcome on one LiveData state. load rejects non-positive ids
 * without a request. Otherwise it posts Loading and lets Source pick the use case method. The
 * result then maps to an Empty, Success, network-error or generic-error state.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.usecase.LoadPurchasedSingleContentUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 已购课程的单集内容 ViewModel。
 */
@HiltViewModel
class PurchasedSingleContentViewModel @Inject constructor(
    private val loadPurchasedSingleContentUseCase: LoadPurchasedSingleContentUseCase
) : ViewModel() {

    private val _state =
        MutableLiveData<com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentState>()
    val state: LiveData<com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentState> = _state

    /**
     * 通过 itemId 或单集 contentId 加载单集列表。
     */
    fun load(source: Source, id: Int) {
        // Zero or negative ids post an error straight away and skip both the loading state and the
        // request.
        if (id <= 0) {
            _state.postValue(
                com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentError("内容ID无效")
            )
            return
        }
        _state.postValue(com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentLoading)
        viewModelScope.http(
            request = {
                when (source) {
                    // Source decides only which use case method receives the id; both results are
                    // read through topic and contentList.
                    Source.ITEM -> loadPurchasedSingleContentUseCase.loadByItemId(id)
                    Source.CONTENT -> loadPurchasedSingleContentUseCase.loadByContentId(id)
                }
            },
            response = { result ->
                val state = if (result.contentList.isEmpty()) {
                    // An empty contentList yields Empty even when a topic is present, so topic is
                    // published only alongside at least one item.
                    com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentEmpty
                } else {
                    com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentSuccess(
                        topic = result.topic,
                        list = result.contentList
                    )
                }
                _state.postValue(state)
            },
            error = { ex ->
                val message = ex.toUiMessage("加载单集内容失败")
                _state.postValue(
                    if (ex.isNetworkException()) {
                        // Network failures get their own state type; any other exception becomes
                        // the same error type used for invalid ids, carrying the mapped message.
                        com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentNetworkError(message)
                    } else {
                        com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentError(message)
                    }
                )
            }
        )
    }

    /**
     * 标识当前请求使用的 ID 类型。
     */
    enum class Source {
        /**
         * 来源于专辑 itemId。
         */
        ITEM,

        /**
         * 来源于单集 contentId。
         */
        CONTENT
    }
}
