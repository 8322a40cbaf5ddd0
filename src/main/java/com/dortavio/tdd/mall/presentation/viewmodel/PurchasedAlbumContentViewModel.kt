/*
 * Loads the content of a purchased album for one item id and reports it as a
 * PurchasedAlbumContentState in LiveData. load checks the id, posts a loading state, then runs the
 * use case through the http helper. The outcome maps to empty, success, network error or general
 * error. No toast is sent here, so the error message reaches the view only through state.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentPage
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentEmpty
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentError
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentLoading
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentNetworkError
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentState
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentSuccess
import com.dortavio.tdd.mall.presentation.usecase.LoadPurchasedAlbumContentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 已购专辑内容 ViewModel
 */
@HiltViewModel
class PurchasedAlbumContentViewModel @Inject constructor(
    private val loadPurchasedAlbumContentUseCase: LoadPurchasedAlbumContentUseCase
) : ViewModel() {

    private val _state = MutableLiveData<PurchasedAlbumContentState>()
    val state: LiveData<PurchasedAlbumContentState> = _state

    fun load(itemId: Int) {
        // Ids of 0 or below, such as -1, are rejected here without a request and reuse the general
        // error state.
        if (itemId <= 0) {
            _state.postValue(PurchasedAlbumContentError("商品ID无效"))
            return
        }
        _state.postValue(PurchasedAlbumContentLoading)
        viewModelScope.http(
            request = { loadPurchasedAlbumContentUseCase(itemId) },
            response = { page: PurchasedAlbumContentPage ->
                if (page.contentList.isEmpty()) {
                    _state.postValue(PurchasedAlbumContentEmpty)
                } else {
                    _state.postValue(PurchasedAlbumContentSuccess(page.topic, page.contentList))
                }
            },
            error = { throwable ->
                val message = throwable.toUiMessage("加载专辑内容失败")
                _state.postValue(
                    if (throwable.isNetworkException()) {
                        // The same fallback message feeds both branches; only isNetworkException
                        // decides which state type carries it.
                        PurchasedAlbumContentNetworkError(message)
                    } else {
                        PurchasedAlbumContentError(message)
                    }
                )
            }
        )
    }
}
