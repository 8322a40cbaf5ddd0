/*
 * Drives the knowledge growth record screen through one observable state. loadKnowledgeProduct
 * posts Loading, runs the use case through http in viewModelScope, and then posts Success with the
 * result or one of two error states. Each call starts a new request.
 */
package com.dortavio.tdd.growth.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.growth.presentation.state.KnowledgeRecordError
import com.dortavio.tdd.growth.presentation.state.KnowledgeRecordLoading
import com.dortavio.tdd.growth.presentation.state.KnowledgeRecordNetworkError
import com.dortavio.tdd.growth.presentation.state.KnowledgeRecordState
import com.dortavio.tdd.growth.presentation.state.KnowledgeRecordSuccess
import com.dortavio.tdd.growth.presentation.usecase.LoadKnowledgeProductUseCase
import javax.inject.Inject

/**
 * 智慧成长记录页面ViewModel
 *
 * 负责加载知识点成长产品
 */
class KnowledgeRecordViewModel @Inject constructor(
    private val loadKnowledgeProductUseCase: LoadKnowledgeProductUseCase
) : ViewModel() {

    private val _state = MutableLiveData<KnowledgeRecordState>()
    val state: LiveData<KnowledgeRecordState> get() = _state

    /**
     * 加载知识点成长产品
     */
    fun loadKnowledgeProduct() {
        // Loading is posted before the request starts. postValue is delivered later on the main
        // thread, so if the result is posted before Loading is delivered, observers see only the
        // final state.
        _state.postValue(KnowledgeRecordLoading)
        http(
            scope = viewModelScope,
            block = { loadKnowledgeProductUseCase.invoke() },
            onSuccess = { data ->
                _state.postValue(KnowledgeRecordSuccess((data)))
            },
            onError = { throwable ->
                val message = throwable.toUserFriendlyMessage("网络请求失败")
                _state.postValue(
                    if (throwable.isNetworkException()) {
                        // Network failures get their own state so the screen can treat them apart
                        // from other errors. Both variants carry the same message, built from the
                        // throwable with a fixed fallback text.
                        KnowledgeRecordNetworkError(message)
                    } else {
                        KnowledgeRecordError(message)
                    }
                )
            }
        )
    }
}
