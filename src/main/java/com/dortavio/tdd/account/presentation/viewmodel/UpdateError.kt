package com.dortavio.tdd.account.presentation.viewmodel

/** 失败 */
data class UpdateError(val message: String) : UpdateState()
