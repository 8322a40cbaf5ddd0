/*
 * Immutable verify-code screen snapshot; the defaults mean idle, with nothing succeeded and no
 * error.
 */
package com.dortavio.tdd.account.presentation.viewmodel

data class VerifyCodeUiState(
    val loading: Boolean = false,
    /** 是否登录成功 */
    val loginSuccess: Boolean = false,
    /** 是否重新获取验证码成功 */
    val resendSuccess: Boolean = false,
    /** 错误文案 */
    val error: String? = null
)
