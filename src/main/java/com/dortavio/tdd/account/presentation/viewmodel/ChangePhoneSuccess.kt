package com.dortavio.tdd.account.presentation.viewmodel

/** 换绑成功 */
data class ChangePhoneSuccess(val newPhone: String) : ChangePhoneState()
