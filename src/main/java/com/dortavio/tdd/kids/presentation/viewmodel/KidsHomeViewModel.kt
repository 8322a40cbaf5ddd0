/*
 * Backs the kids home screen. It exposes the repository's state flow, and it initializes and
 * refreshes that repository with a scope from the use case. It also refreshes again whenever the
 * network monitor reports a change from offline to online. Any refresh first waits for the stored
 * initialize job. Child account info and study settings are fetched separately and published
 * through LiveData, and either one is set to null when it cannot be fetched.
 */
package com.dortavio.tdd.kids.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.kids.data.repository.KidsHomeRepository
import com.dortavio.tdd.kids.presentation.monitor.KidsHomeNetworkMonitor
import com.dortavio.tdd.kids.presentation.state.KidsHomeUiState
import com.dortavio.tdd.kids.presentation.usecase.GetCurrentKidsHomeScopeUseCase
import com.dortavio.tdd.model.account.UserChildData
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.StudySettingData
import com.dortavio.tdd.network.service.AccountService
import com.dortavio.tdd.network.setting.StudySettingFetchResult
import com.dortavio.tdd.network.setting.StudySettingManager

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class KidsHomeViewModel @Inject constructor(
    private val kidsHomeRepository: KidsHomeRepository,
    private val accountService: AccountService,
    private val getCurrentKidsHomeScopeUseCase: GetCurrentKidsHomeScopeUseCase,
    private val kidsHomeNetworkMonitor: KidsHomeNetworkMonitor
) : ViewModel() {

    /**
     * The flow comes straight from the repository, so anything that initialize and refresh write
     * there reaches collectors of this property.
     */
    val kidsHomeUiState: StateFlow<KidsHomeUiState> = kidsHomeRepository.state
    /**
     * This is seeded from the current connectivity, so a first online emission at startup is not
     * treated as a recovery and does not trigger a refresh.
     */
    private var wasOnline = kidsHomeNetworkMonitor.isCurrentlyOnline()

    private val _userChildInfo = MutableLiveData<UserChildData?>()
    val userChildInfo: LiveData<UserChildData?> = _userChildInfo
    private val _studySetting = MutableLiveData<StudySettingData?>()
    val studySetting: LiveData<StudySettingData?> = _studySetting
    /**
     * refreshKidsHome joins this job. It stays null until initializeKidsHome runs, and then
     * refresh does not wait. A second initialize call replaces the reference, so refresh waits
     * only for the latest job.
     */
    private var initializeKidsHomeJob: Job? = null

    init {
        // Collection starts when the ViewModel is constructed and lasts as long as viewModelScope,
        // whether or not initializeKidsHome is ever called.
        observeNetworkRecovery()
    }

    fun initializeKidsHome() {
        initializeKidsHomeJob = viewModelScope.launch {
            // The scope is resolved inside the coroutine on each call, so initialize and a later
            // refresh may use different scopes.
            val scope = getCurrentKidsHomeScopeUseCase()
            kidsHomeRepository.initialize(scope)
        }
    }

    fun refreshKidsHome(force: Boolean = false) {
        viewModelScope.launch {
            // 必须等待initialize完成后才能执行refresh
            initializeKidsHomeJob?.join()

            val scope = getCurrentKidsHomeScopeUseCase()
            // force defaults to false, and the network recovery path always uses that default.
            kidsHomeRepository.refresh(scope, force)
        }
    }

    private fun observeNetworkRecovery() {
        viewModelScope.launch {
            kidsHomeNetworkMonitor.isOnline().collect { isOnline ->
                if (isOnline && !wasOnline) {
                    // Only an offline-to-online transition refreshes. For example, wasOnline=false
                    // with isOnline=true triggers a refresh, while true→true or a drop to offline
                    // does not.
                    refreshKidsHome()
                }
                // This is updated on every emission, including repeated values, so the next
                // comparison uses the latest known state.
                wasOnline = isOnline
            }
        }
    }

    /**
     * 获取用户子账号信息
     */
    fun fetchUserChildInfo() {
        viewModelScope.http(
            request = {
                accountService.getUserChildInfo()
            },
            response = { resp: ApiResponse<UserChildData> ->
                if (resp.success) {
                    // postValue lets this callback post from a background thread, and observers
                    // receive the latest value on the main thread.
                    _userChildInfo.postValue(resp.data)
                } else {
                    // An unsuccessful response posts the same null as a thrown error, so observers
                    // cannot tell the two cases apart.
                    _userChildInfo.postValue(null)
                }
            },
            error = {
                // 请求异常时置空
                _userChildInfo.postValue(null)
            }
        )
    }

    /**
     * 获取学习设置信息
     */
    fun fetchStudySetting() {
        viewModelScope.launch {
            when (val result = StudySettingManager.fetchAndCache("KidsHomeViewModel")) {
                is StudySettingFetchResult.Success -> {
                    // Success and fallback data are mapped the same way: these four snapshot
                    // fields are copied into StudySettingData.
                    val studySettingData = StudySettingData(
                        dailyLimitSwitch = result.snapshot.dailyLimitSwitch,
                        dailyLimitMinutes = result.snapshot.dailyLimitMinutes,
                        autoPlaySwitch = result.snapshot.autoPlaySwitch,
                        startupMode = result.snapshot.startupMode
                    )
                    TddLogger.d("KidsHomeViewModel", "fetchStudySetting success, snapshot=${result.snapshot}")
                    _studySetting.postValue(studySettingData)
                }

                is StudySettingFetchResult.Failure -> {
                    val fallbackSnapshot = result.fallbackSnapshot
                    // A failure that still carries a fallback snapshot publishes those settings
                    // and logs a warning, not an error.
                    if (fallbackSnapshot != null) {
                        val studySettingData = StudySettingData(
                            dailyLimitSwitch = fallbackSnapshot.dailyLimitSwitch,
                            dailyLimitMinutes = fallbackSnapshot.dailyLimitMinutes,
                            autoPlaySwitch = fallbackSnapshot.autoPlaySwitch,
                            startupMode = fallbackSnapshot.startupMode
                        )
                        TddLogger.w(
                            "KidsHomeViewModel",
                            "fetchStudySetting fallback cache used, message=${result.message}, snapshot=$fallbackSnapshot"
                        )
                        _studySetting.postValue(studySettingData)
                    } else {
                        TddLogger.e(
                            "KidsHomeViewModel",
                            "fetchStudySetting failed: ${result.message}"
                        )
                        // Null here means neither fresh nor fallback settings were available, so
                        // observers must handle it.
                        _studySetting.postValue(null)
                    }
                }
            }
        }
    }
}
