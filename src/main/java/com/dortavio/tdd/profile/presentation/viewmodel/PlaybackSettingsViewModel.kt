/*
 * Loads and saves study settings through StudySettingManager and reports the outcomes on two
 * LiveData streams, one for fetches and one for updates. Whenever a fetch or update yields a
 * snapshot (fresh, fallback or rolled back), applyCurrentSetting copies its four values into the
 * local current fields. The getters then return the last known values until the screen overrides
 * them with the setters. getCachedStudySettingOrNull reads the manager's cache directly and
 * touches neither the local fields nor the LiveData.
 */
package com.dortavio.tdd.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.model.kids.StudySettingData
import com.dortavio.tdd.model.kids.StudySettingRequest
import com.dortavio.tdd.network.setting.StudySettingFetchResult
import com.dortavio.tdd.network.setting.StudySettingManager
import com.dortavio.tdd.network.setting.StudySettingUpdateResult
import com.dortavio.tdd.profile.presentation.state.SettingError
import com.dortavio.tdd.profile.presentation.state.SettingState
import com.dortavio.tdd.profile.presentation.state.SettingSuccess
import com.dortavio.tdd.profile.presentation.state.UpdateError
import com.dortavio.tdd.profile.presentation.state.UpdateState
import com.dortavio.tdd.profile.presentation.state.UpdateSuccess

import javax.inject.Inject

import kotlinx.coroutines.launch

class PlaybackSettingsViewModel @Inject constructor() : ViewModel() {
    /**
     * Receives only SettingSuccess or SettingError from this class; no loading state is ever
     * posted here.
     */
    private val _settingState = MutableLiveData<SettingState>()
    val settingState: LiveData<SettingState> = _settingState

    private val _updateState = MutableLiveData<UpdateState>()
    val updateState: LiveData<UpdateState> = _updateState

    // 当前设置状态（本地维护）
    private var currentDailyLimitSwitch = false
    /**
     * These defaults (off, 24 minutes, off, "CHILD") apply only until the first
     * applyCurrentSetting call replaces them.
     */
    private var currentDailyLimitMinutes = 24
    private var currentAutoPlaySwitch = false
    private var currentStartupMode = "CHILD"

    fun getCurrentDailyLimitSwitch() = currentDailyLimitSwitch
    /**
     * The setters change only this local copy; nothing reaches the manager until
     * updateStudySetting is called with a request.
     */
    fun setCurrentDailyLimitSwitch(value: Boolean) { currentDailyLimitSwitch = value }
    fun getCurrentDailyLimitMinutes() = currentDailyLimitMinutes
    fun setCurrentDailyLimitMinutes(value: Int) { currentDailyLimitMinutes = value }
    fun getCurrentAutoPlaySwitch() = currentAutoPlaySwitch
    fun setCurrentAutoPlaySwitch(value: Boolean) { currentAutoPlaySwitch = value }
    fun getCurrentStartupMode() = currentStartupMode
    fun setCurrentStartupMode(value: String) { currentStartupMode = value }

    /**
     * Returns null when the manager has no cached snapshot, and makes no network call.
     */
    fun getCachedStudySettingOrNull(): StudySettingData? {
        return StudySettingManager.getCachedSnapshotOrNull()?.toStudySettingData()
    }

    /**
     * 获取学习设置
     */
    fun fetchStudySetting() {
        viewModelScope.launch {
            when (val result = StudySettingManager.fetchAndCache("PlaybackSettingsViewModel")) {
                is StudySettingFetchResult.Success -> {
                    val data = result.snapshot.toStudySettingData()
                    // The local fields are updated before posting, so an observer that reads the
                    // getters on SettingSuccess sees the new values.
                    applyCurrentSetting(data)
                    _settingState.postValue(SettingSuccess(data))
                }

                is StudySettingFetchResult.Failure -> {
                    // A fallback snapshot is posted as SettingSuccess, so observers cannot tell it
                    // from fresh data; SettingError is posted only when there is no fallback.
                    val fallback = result.fallbackSnapshot?.toStudySettingData()
                    if (fallback != null) {
                        applyCurrentSetting(fallback)
                        _settingState.postValue(SettingSuccess(fallback))
                    } else {
                        _settingState.postValue(SettingError(result.message))
                    }
                }
            }
        }
    }

    /**
     * 更新学习设置
     */
    fun updateStudySetting(request: StudySettingRequest) {
        viewModelScope.launch {
            when (val result = StudySettingManager.updateAndCache(request, "PlaybackSettingsViewModel")) {
                is StudySettingUpdateResult.Success -> {
                    // UpdateSuccess carries no data, so the saved values are available only
                    // through the local fields.
                    applyCurrentSetting(result.snapshot.toStudySettingData())
                    _updateState.postValue(UpdateSuccess)
                }

                is StudySettingUpdateResult.Failure -> {
                    // A rolled-back snapshot resets the local fields and undoes any setter
                    // changes; without one, the fields keep the values the setters put there even
                    // though the update failed.
                    result.rolledBackSnapshot?.let {
                        applyCurrentSetting(it.toStudySettingData())
                    }
                    _updateState.postValue(UpdateError(result.message))
                }
            }
        }
    }

    /**
     * Overwrites all four local fields from one setting, so they always come from a single
     * snapshot.
     */
    private fun applyCurrentSetting(setting: StudySettingData) {
        currentDailyLimitSwitch = setting.dailyLimitSwitch
        currentDailyLimitMinutes = setting.dailyLimitMinutes
        currentAutoPlaySwitch = setting.autoPlaySwitch
        currentStartupMode = setting.startupMode
    }
}
