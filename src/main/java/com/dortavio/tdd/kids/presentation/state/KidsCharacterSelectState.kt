package com.dortavio.tdd.kids.presentation.state

/**
 * 选择角色页展示态定义。
 */
sealed class KidsCharacterSelectState
