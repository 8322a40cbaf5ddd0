package com.dortavio.tdd.kids.presentation.state

/**
 * 网络错误。
 */
data class KidsCharacterSelectNetworkError(val message: String) : KidsCharacterSelectState()
