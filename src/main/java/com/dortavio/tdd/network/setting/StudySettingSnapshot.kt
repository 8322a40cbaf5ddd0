package com.dortavio.tdd.network.setting

/**
 * 学习设置快照。
 */
data class StudySettingSnapshot(
    val dailyLimitSwitch: Boolean,
    val dailyLimitMinutes: Int,
    val autoPlaySwitch: Boolean,
    val startupMode: String = "CHILD"
)
