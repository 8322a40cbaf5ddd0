package com.dortavio.tdd.kids.presentation.state

/**
 * 接口异常。
 */
data class KidsCharacterSelectError(val message: String) : KidsCharacterSelectState()
