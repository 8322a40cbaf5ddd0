package com.dortavio.tdd.kids.presentation.state

/**
 * 网络错误状态。
 */
data class KidsFavoriteNetworkError(val message: String, val isLoadMore: Boolean) : KidsFavoriteState()
