/*
 * Holds the daily limit switch, the limit in minutes, and the autoplay switch.
 */
package com.dortavio.tdd.core.util

data class KidsStudySettingCache(
    val dailyLimitSwitch: Boolean,
    val dailyLimitMinutes: Int,
    val autoPlaySwitch: Boolean
)
