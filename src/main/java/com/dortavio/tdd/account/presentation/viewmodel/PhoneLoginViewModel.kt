/*
 * Sends a login verification code through the repository and publishes progress as one
 * PhoneLoginUiState in LiveData. sendAuthCode sets loading at once, then a viewModelScope
 * coroutine writes either success or an error message. resetState returns everything to the
 * defaults.
 */
package com.dortavio.tdd.account.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.account.data.repository.PhoneLoginRepository
import com.dortavio.tdd.core.base.isNetworkException

import javax.inject.Inject

import kotlinx.coroutines.launch

class PhoneLoginViewModel @Inject constructor(
    private val repository: PhoneLoginRepository
) : ViewModel() {

    private val _uiState = MutableLiveData(PhoneLoginUiState())
    val uiState: LiveData<PhoneLoginUiState> = _uiState

    /** 发送验证码，结果写入 uiState；正在请求时忽略重复调用 */
    fun sendAuthCode(mobile: String) {
        val state = _uiState.value ?: PhoneLoginUiState()
        // The loading flag stays true until the coroutine finishes, so a second tap during a
        // request is ignored.
        if (state.loading) return
        // Clearing the old success and error first keeps a stale result from showing while the new
        // request runs.
        _uiState.value = state.copy(loading = true, sendCodeSuccess = false, error = null)

        viewModelScope.launch {
            val result = repository.sendAuthCode(mobile)
            result.onSuccess {
                _uiState.value = _uiState.value?.copy(
                    loading = false,
                    sendCodeSuccess = true
                )
            }
            // Network failures get the check-network tip; any other throwable gets the generic
            // retry tip.
            result.onFailure { throwable ->
                val errorMessage = if (throwable.isNetworkException()) {
                    TIP_NO_NETWORK
                } else {
                    TIP_REQUEST_ERROR
                }
                _uiState.value = _uiState.value?.copy(
                    loading = false,
                    sendCodeSuccess = false,
                    error = errorMessage
                )
            }
        }
    }

    /** 重置为初始状态 */
    fun resetState() {
        // This also clears loading, so a new send is accepted even while an old request runs; that
        // request's result will still overwrite this state.
        _uiState.value = PhoneLoginUiState()
    }

    companion object {
        private const val TIP_NO_NETWORK = "网络异常，请检查网络后重试"
        private const val TIP_REQUEST_ERROR = "请求失败，请稍后重试"
    }
}
