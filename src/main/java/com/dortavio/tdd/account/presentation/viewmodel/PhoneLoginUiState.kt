/*
 * Immutable send-code screen snapshot; the defaults mean idle, with no success and no error.
 */
package com.dortavio.tdd.account.presentation.viewmodel

data class PhoneLoginUiState(
    val loading: Boolean = false,
    /** 是否成功发送验证码 */
    val sendCodeSuccess: Boolean = false,
    /** 本次请求失败时的文案（无网络为「网络异常，请检查网络后重试」） */
    val error: String? = null
)
