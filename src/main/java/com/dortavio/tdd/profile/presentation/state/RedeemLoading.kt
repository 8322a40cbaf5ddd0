package com.dortavio.tdd.profile.presentation.state

/** 兑换请求中 */
data object RedeemLoading : RedeemState()
