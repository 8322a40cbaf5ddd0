package com.dortavio.tdd.kids.presentation.state

/**
 * 空状态。
 */
object KidsFavoriteEmpty : KidsFavoriteState()
