/*
 * Has the same fields as StudySettingData, so values can be copied across one to one.
 */
package com.dortavio.tdd.model.kids

data class StudySettingRequest(
    val dailyLimitSwitch: Boolean,
    val dailyLimitMinutes: Int,
    val autoPlaySwitch: Boolean,
    val startupMode: String
)
