package com.dortavio.tdd.profile.presentation.state

// ==================== 兑换券 UI 状态 ====================

/**
 * 兑换券兑换流程状态：
 * - [RedeemLoading]: 兑换请求中
 * - [RedeemSuccess]: 兑换成功
 * - [RedeemError]: 兑换失败
 */
sealed class RedeemState
