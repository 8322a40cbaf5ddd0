/*
 * Loads one episode list into an observable state. loadMaterialList first posts a loading state,
 * then runs one of two repository calls through the shared http helper, chosen by productType. The
 * result or failure is then mapped to exactly one of four end states: empty, success, network
 * error or general error. Observers read only the read-only state; this class alone writes _state.
 */
package com.dortavio.tdd.kids.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.kids.data.repository.KidsMaterialListRepository
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListEmpty
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListError
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListLoading
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListNetworkError
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListState
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListSuccess

import javax.inject.Inject

/**
 * KidsMaterialList页的ViewModel
 *
 * 加载流程：
 * 1. 根据productType判断走哪个单集列表接口
 * 2. EARTH_ADVENTURE：调用Repository.getEarthAdventureMaterialList()
 * 3. 其他类型：调用Repository.getMaterialList(parentId)
 */
class KidsMaterialListViewModel @Inject constructor(
    private val repository: KidsMaterialListRepository
) : ViewModel() {

    companion object {
        private const val DEFAULT_ERROR_MESSAGE = "加载单集列表失败"
        /**
         * The match is exact and case-sensitive, so a null productType or any other spelling takes
         * the parentId path.
         */
        private const val PRODUCT_TYPE_EARTH_ADVENTURE = "EARTH_ADVENTURE"
    }

    /**
     * This backing field is kept private so that only this class can change the state.
     */
    private val _state = MutableLiveData<KidsMaterialListState>()
    val state: LiveData<KidsMaterialListState> = _state

    fun loadMaterialList(parentId: Int, productType: String?) {
        // postValue can be called from any thread. If two posts arrive before the main thread
        // handles them, observers may see only the later one, so a very fast result can hide this
        // loading state.
        _state.postValue(KidsMaterialListLoading)
        // In the earth adventure branch, parentId is not used at all.
        http(
            scope = viewModelScope,
            block = {
                if (productType == PRODUCT_TYPE_EARTH_ADVENTURE) {
                    // 地球小历险：走专用接口
                    repository.getEarthAdventureMaterialList()
                } else {
                    // 普通类型：按parentId获取单集列表
                    repository.getMaterialList(parentId)
                }
            },
            onSuccess = { result ->
                val nextState = if (result.contentList.isEmpty()) {
                    // A result with an empty contentList becomes Empty, and its topic is dropped.
                    KidsMaterialListEmpty
                } else {
                    // Both the list and the topic come from the same result, so they always
                    // describe one response.
                    KidsMaterialListSuccess(result.contentList, result.topic)
                }
                _state.postValue(nextState)
            },
            onError = { throwable ->
                val message = throwable.toUserFriendlyMessage(DEFAULT_ERROR_MESSAGE)
                _state.postValue(
                    if (throwable.isNetworkException()) {
                        // Both error states carry the same text; isNetworkException only decides
                        // which of the two state types the observer receives.
                        KidsMaterialListNetworkError(message)
                    } else {
                        KidsMaterialListError(message)
                    }
                )
            }
        )
    }
}
