/*
 * Success case of SettingState; it wraps one StudySettingData value.
 */
package com.dortavio.tdd.profile.presentation.state

import com.dortavio.tdd.model.kids.StudySettingData

data class SettingSuccess(val data: StudySettingData) : SettingState()
