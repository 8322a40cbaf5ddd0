package com.dortavio.tdd.profile.presentation.state

/** 兑换失败 */
data class RedeemError(val message: String) : RedeemState()
