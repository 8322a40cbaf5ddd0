/*
 * Converts a StudySettingSnapshot to StudySettingData field by field, giving the fetch and update
 * paths one shared conversion.
 */
package com.dortavio.tdd.profile.presentation.viewmodel

import com.dortavio.tdd.model.kids.StudySettingData
import com.dortavio.tdd.network.setting.StudySettingSnapshot

internal fun StudySettingSnapshot.toStudySettingData(): StudySettingData {
    return StudySettingData(
        dailyLimitSwitch = dailyLimitSwitch,
        dailyLimitMinutes = dailyLimitMinutes,
        autoPlaySwitch = autoPlaySwitch,
        startupMode = startupMode
    )
}
