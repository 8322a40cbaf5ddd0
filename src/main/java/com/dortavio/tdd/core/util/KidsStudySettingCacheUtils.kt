/*
 * Reads and writes the kids-mode study settings and today's studied time through SPUtils under
 * SPKeys keys. The settings are three separate entries that saveStudySetting writes together;
 * hasStudySettingCache is true only when all three exist, and getStudySettingCache falls back to
 * false, 0 and false for missing ones.
 */
package com.dortavio.tdd.core.util

import com.dortavio.tdd.core.constants.SPKeys
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 儿童模式学习设置缓存（每日上限开关/分钟、自动播放开关）与今日已学习时长。
 */
object KidsStudySettingCacheUtils {

    /** 累计学习日期（[SPKeys.KEY_KIDS_STUDY_DAY]）的格式。 */
    const val STUDY_DAY_PATTERN = "yyyy-MM-dd"

    fun hasStudySettingCache(): Boolean {
        return SPUtils.contains(SPKeys.KEY_KIDS_DAILY_LIMIT_SWITCH) &&
            SPUtils.contains(SPKeys.KEY_KIDS_DAILY_LIMIT_MINUTES) &&
            SPUtils.contains(SPKeys.KEY_KIDS_AUTO_PLAY_SWITCH)
    }

    fun getStudySettingCache(): KidsStudySettingCache {
        return KidsStudySettingCache(
            dailyLimitSwitch = SPUtils.getBoolean(SPKeys.KEY_KIDS_DAILY_LIMIT_SWITCH, false),
            dailyLimitMinutes = SPUtils.getInt(SPKeys.KEY_KIDS_DAILY_LIMIT_MINUTES, 0),
            autoPlaySwitch = SPUtils.getBoolean(SPKeys.KEY_KIDS_AUTO_PLAY_SWITCH, false)
        )
    }

    fun saveStudySetting(dailyLimitSwitch: Boolean, dailyLimitMinutes: Int, autoPlaySwitch: Boolean) {
        SPUtils.putBoolean(SPKeys.KEY_KIDS_DAILY_LIMIT_SWITCH, dailyLimitSwitch)
        SPUtils.putInt(SPKeys.KEY_KIDS_DAILY_LIMIT_MINUTES, dailyLimitMinutes)
        SPUtils.putBoolean(SPKeys.KEY_KIDS_AUTO_PLAY_SWITCH, autoPlaySwitch)
    }

    /**
     * 今日已学习秒数；缓存日期不是今天时为 0。
     */
    fun getTodayStudiedSeconds(): Long {
        val today = SimpleDateFormat(STUDY_DAY_PATTERN, Locale.getDefault()).format(Date())
        // The stored day is compared as a string in STUDY_DAY_PATTERN; another day, or no stored
        // day, counts as nothing studied today.
        if (SPUtils.getString(SPKeys.KEY_KIDS_STUDY_DAY, "") != today) {
            return 0L
        }
        // Negative totals are clamped, so a stored -5 reads as 0.
        return SPUtils.getLong(SPKeys.KEY_KIDS_STUDY_TOTAL_SECONDS, 0L).coerceAtLeast(0L)
    }
}
