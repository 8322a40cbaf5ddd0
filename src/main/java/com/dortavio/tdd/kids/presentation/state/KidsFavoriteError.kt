package com.dortavio.tdd.kids.presentation.state

/**
 * 接口异常。
 */
data class KidsFavoriteError(val message: String, val isLoadMore: Boolean) : KidsFavoriteState()
