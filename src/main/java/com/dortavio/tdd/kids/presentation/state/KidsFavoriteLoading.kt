package com.dortavio.tdd.kids.presentation.state

/**
 * 加载中状态:区分首次加载与加载更多。
 */
data class KidsFavoriteLoading(val isLoadMore: Boolean) : KidsFavoriteState()
