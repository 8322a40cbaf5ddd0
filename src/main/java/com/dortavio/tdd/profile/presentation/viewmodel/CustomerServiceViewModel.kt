/*
 * Loads the FAQ list through the injected use case and publishes the result as one observable
 * state. loadFaqList posts Loading, and then either Success carrying the returned list or Error
 * with a message produced by toUserFriendlyMessage from the exception and a fallback text.
 */
package com.dortavio.tdd.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.profile.presentation.state.CustomerServiceError
import com.dortavio.tdd.profile.presentation.state.CustomerServiceLoading
import com.dortavio.tdd.profile.presentation.state.CustomerServiceState
import com.dortavio.tdd.profile.presentation.state.CustomerServiceSuccess
import com.dortavio.tdd.profile.presentation.usecase.LoadFaqListUseCase
import javax.inject.Inject

/**
 * 客服中心 ViewModel
 */
class CustomerServiceViewModel @Inject constructor(
    private val loadFaqListUseCase: LoadFaqListUseCase
) : ViewModel() {

    /**
     * Left empty until loadFaqList runs, so an observer attached earlier receives no value. Each
     * reload goes back through Loading before its result arrives.
     */
    private val _state = MutableLiveData<CustomerServiceState>()
    val state: LiveData<CustomerServiceState> get() = _state

    /**
     * 加载常见问题列表
     */
    fun loadFaqList() {
        _state.postValue(CustomerServiceLoading)

        viewModelScope.http(
            request = { loadFaqListUseCase() },
            response = { list ->
                _state.postValue(CustomerServiceSuccess(list))
            },
            error = { e ->
                _state.postValue(CustomerServiceError(e.toUserFriendlyMessage("网络请求失败")))
            }
        )
    }
}
