/*
 * Holds study settings with the same four fields, in the same order, as StudySettingRequest.
 */
package com.dortavio.tdd.model.kids

data class StudySettingData(
    val dailyLimitSwitch: Boolean,
    val dailyLimitMinutes: Int,
    val autoPlaySwitch: Boolean,
    val startupMode: String
)
