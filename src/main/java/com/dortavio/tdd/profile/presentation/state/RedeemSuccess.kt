package com.dortavio.tdd.profile.presentation.state

/** 兑换成功 */
data class RedeemSuccess(val exchangeType: String) : RedeemState()
