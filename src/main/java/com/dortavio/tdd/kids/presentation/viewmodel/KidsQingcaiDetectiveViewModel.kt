/*
 * Loads one content list, keyed by product and contentType, into an observable state.
 * loadContentList posts a loading state, then calls the repository once through the http helper.
 * An empty list becomes Empty, a non-empty list becomes Success, and a throwable becomes either a
 * network error or a general error.
 */
package com.dortavio.tdd.kids.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.kids.data.repository.KidsQingcaiDetectiveRepository
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveEmpty
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveError
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveLoading
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveNetworkError
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveState
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveSuccess
import com.dortavio.tdd.model.kids.KidsContentMaterial

import javax.inject.Inject

class KidsQingcaiDetectiveViewModel @Inject constructor(
    private val repository: KidsQingcaiDetectiveRepository
) : ViewModel() {

    companion object {
        private const val DEFAULT_ERROR_MESSAGE = "加载青菜侦探社失败"
    }

    /**
     * The backing field is private, so only this class can change the state.
     */
    private val _state = MutableLiveData<KidsQingcaiDetectiveState>()
    val state: LiveData<KidsQingcaiDetectiveState> = _state

    /**
     * Both arguments are passed unchanged to the repository; nothing here checks or trims them.
     */
    fun loadContentList(product: String, contentType: String) {
        // postValue may merge rapid posts, so an observer is not promised to see Loading before
        // the final state.
        _state.postValue(KidsQingcaiDetectiveLoading)
        http(
            scope = viewModelScope,
            block = { repository.getContentListTypeMaterial(product, contentType) },
            onSuccess = { materialList: List<KidsContentMaterial> ->
                _state.postValue(
                    if (materialList.isEmpty()) {
                        // An empty list posts Empty instead of a Success holding no items.
                        KidsQingcaiDetectiveEmpty
                    } else {
                        // The list object from the repository is passed into the state unchanged,
                        // with no copy made here.
                        KidsQingcaiDetectiveSuccess(materialList)
                    }
                )
            },
            onError = { throwable ->
                val message = throwable.toUserFriendlyMessage(DEFAULT_ERROR_MESSAGE)
                _state.postValue(
                    if (throwable.isNetworkException()) {
                        // The user-facing message comes from the throwable and falls back to
                        // DEFAULT_ERROR_MESSAGE; only the state type depends on
                        // isNetworkException.
                        KidsQingcaiDetectiveNetworkError(message)
                    } else {
                        KidsQingcaiDetectiveError(message)
                    }
                )
            }
        )
    }
}
