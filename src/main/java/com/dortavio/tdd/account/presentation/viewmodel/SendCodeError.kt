package com.dortavio.tdd.account.presentation.viewmodel

/** 失败 */
data class SendCodeError(val message: String) : SendCodeState()
