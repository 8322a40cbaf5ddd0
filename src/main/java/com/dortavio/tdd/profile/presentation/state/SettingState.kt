package com.dortavio.tdd.profile.presentation.state

/**
 * 播放设置状态密封类：[SettingSuccess] / [SettingError]
 */
sealed class SettingState
