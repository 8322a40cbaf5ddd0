package com.dortavio.tdd.kids.presentation.state

/**
 * 加载中。
 */
object KidsCharacterSelectLoading : KidsCharacterSelectState()
