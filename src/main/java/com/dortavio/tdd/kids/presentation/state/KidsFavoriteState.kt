package com.dortavio.tdd.kids.presentation.state

/**
 * 收藏列表页 UI 状态定义。
 */
sealed class KidsFavoriteState
