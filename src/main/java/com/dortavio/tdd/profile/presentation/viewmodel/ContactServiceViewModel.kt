/*
 * Loads the customer-service QR code through the injected use case and exposes the outcome as one
 * observable state. loadQrCode posts Loading first. The http callbacks then post Success carrying
 * the loaded data, or Error with a message built by toUserFriendlyMessage from the exception and a
 * fallback text.
 */
package com.dortavio.tdd.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.profile.presentation.state.ContactServiceError
import com.dortavio.tdd.profile.presentation.state.ContactServiceLoading
import com.dortavio.tdd.profile.presentation.state.ContactServiceState
import com.dortavio.tdd.profile.presentation.state.ContactServiceSuccess
import com.dortavio.tdd.profile.presentation.usecase.LoadContactQrCodeUseCase
import javax.inject.Inject

/**
 * 在线客服 ViewModel
 */
class ContactServiceViewModel @Inject constructor(
    private val loadContactQrCodeUseCase: LoadContactQrCodeUseCase
) : ViewModel() {

    /**
     * Has no initial value, so observers get nothing until loadQrCode is first called. Every later
     * call moves the state back through Loading.
     */
    private val _state = MutableLiveData<ContactServiceState>()
    val state: LiveData<ContactServiceState> get() = _state

    /**
     * 加载客服二维码
     */
    fun loadQrCode() {
        _state.postValue(ContactServiceLoading)

        viewModelScope.http(
            request = { loadContactQrCodeUseCase() },
            response = { data ->
                _state.postValue(ContactServiceSuccess(data))
            },
            error = { e ->
                _state.postValue(ContactServiceError(e.toUserFriendlyMessage("网络请求失败")))
            }
        )
    }
}
