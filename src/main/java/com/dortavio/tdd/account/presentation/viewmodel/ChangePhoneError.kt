package com.dortavio.tdd.account.presentation.viewmodel

/** 失败 */
data class ChangePhoneError(val message: String) : ChangePhoneState()
