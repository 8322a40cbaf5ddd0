/*
 * Turns two repository calls, code login and resending the code, into one VerifyCodeUiState held
 * in LiveData. Each call turns loading on, clears the error and its own success flag, then writes
 * loading off plus either the success flag or a friendly error message from the returned Result.
 * Both flows share this one state, so loading set by one is seen by the other, and resetState
 * replaces all of it.
 */
package com.dortavio.tdd.account.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.account.data.repository.PhoneLoginRepository
import com.dortavio.tdd.account.data.repository.VerifyCodeRepository
import com.dortavio.tdd.core.base.toUserFriendlyMessage

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 验证码页面 ViewModel
 * 职责：
 *  - 通过构造函数注入 VerifyCodeRepository 和 PhoneLoginRepository
 *  - 通过 LiveData 输出 UI 状态（VerifyCodeUiState）
 *  - 处理验证码登录和重新发送验证码业务，状态变化自动更新 UI
 *  - 业务内部使用 viewModelScope，Activity/Fragment 只负责 UI 和用户交互
 */
class VerifyCodeViewModel @Inject constructor(
    private val verifyCodeRepository: VerifyCodeRepository,
    private val phoneLoginRepository: PhoneLoginRepository
) : ViewModel() {

    /**
     * Starts from a default state so the value is non-null; every later update uses ?.copy, so a
     * null value would silently skip it.
     */
    private val _uiState = MutableLiveData(VerifyCodeUiState())
    val uiState: LiveData<VerifyCodeUiState> = _uiState

    /**
     * 验证码登录
     * @param mobile 手机号
     * @param code 验证码
     */
    fun login(mobile: String, code: String) {
        viewModelScope.launch {
            // There is no busy check here, unlike resendAuthCode, so each call starts its own
            // login request.
            _uiState.value = _uiState.value?.copy(loading = true, loginSuccess = false, error = null)
            verifyCodeRepository.login(mobile, code)
                .onSuccess {
                    _uiState.value = _uiState.value?.copy(loading = false, loginSuccess = true)
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value?.copy(
                        loading = false,
                        loginSuccess = false,
                        error = error.toUserFriendlyMessage("登录失败，请稍后重试")
                    )
                }
        }
    }

    /**
     * 重新发送验证码
     * @param mobile 手机号
     */
    fun resendAuthCode(mobile: String) {
        // Falls back to a default state if the value is null. The early return fires while any
        // request, login or resend, is loading.
        val currentState = _uiState.value ?: VerifyCodeUiState()
        if (currentState.loading) return
        // Loading is set before launching so that a second call made right away already sees
        // loading=true.
        _uiState.value = currentState.copy(loading = true, resendSuccess = false, error = null)
        viewModelScope.launch {
            phoneLoginRepository.sendAuthCode(mobile)
                .onSuccess {
                    _uiState.value = _uiState.value?.copy(loading = false, resendSuccess = true)
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value?.copy(
                        loading = false,
                        resendSuccess = false,
                        error = error.toUserFriendlyMessage("请求失败，请稍后重试")
                    )
                }
        }
    }

    /** 重置 UI 状态 */
    fun resetState() {
        // Clears every flag, so observers no longer see an earlier loginSuccess or resendSuccess.
        _uiState.value = VerifyCodeUiState()
    }
}
