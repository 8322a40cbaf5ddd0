/*
 * Runs a settings screen's logout, account unregistration and update check. Logout and unregister
 * each set a shared busy flag in uiState, call their use case in viewModelScope, clear the flag
 * and then turn the returned action into a one-shot event on events. The version check runs apart
 * from that: preloadLatestVersion stores a successful result in versionCache, and
 * consumeCachedVersionCheckResult later turns whatever is cached into an event on demand.
 */
package com.dortavio.tdd.profile.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.profile.presentation.event.MoreSettingsUiEvent
import com.dortavio.tdd.profile.presentation.state.MoreSettingsUiState
import com.dortavio.tdd.profile.presentation.usecase.LogoutAction
import com.dortavio.tdd.profile.presentation.usecase.RequestLatestVersionUseCase
import com.dortavio.tdd.profile.presentation.usecase.RequestLogoutUseCase
import com.dortavio.tdd.profile.presentation.usecase.RequestUnregisterUseCase
import com.dortavio.tdd.profile.presentation.usecase.UnregisterAction
import com.dortavio.tdd.profile.presentation.usecase.VersionCheckAction
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** More settings ViewModel for UI state and event handling. */
class MoreSettingsViewModel @Inject constructor(
    private val requestLogoutUseCase: RequestLogoutUseCase,
    private val requestUnregisterUseCase: RequestUnregisterUseCase,
    private val requestLatestVersionUseCase: RequestLatestVersionUseCase,
) : ViewModel() {

    /**
     * Holds the busy flag that both logout and unregister read and set, so either operation blocks
     * the other from starting while it runs.
     */
    private val _uiState = MutableStateFlow(MoreSettingsUiState())
    val uiState: StateFlow<MoreSettingsUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost; the one-slot buffer lets
     * emit return without waiting on a slow collector while the slot is free.
     */
    private val _events = MutableSharedFlow<MoreSettingsUiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MoreSettingsUiEvent> = _events.asSharedFlow()

    /** Caches the version check result so that it can be consumed without re-requesting. */
    data class VersionCheckCache(
        val hasUpdate: Boolean,
        val latestVersionCode: Int,
        val latestVersionName: String,
        val updateContent: String,
        val forceUpdate: Boolean,
    )

    private val _versionCache = MutableStateFlow<VersionCheckCache?>(null)
    val versionCache: StateFlow<VersionCheckCache?> = _versionCache.asStateFlow()

    fun requestLogout(refreshToken: String) {
        // Repeated taps while a request is in flight return here without launching a second call.
        if (_uiState.value.isLoggingOut) return
        _uiState.update { it.copy(isLoggingOut = true) }

        viewModelScope.launch {
            val action = requestLogoutUseCase(refreshToken = refreshToken)
            // Cleared before the when, so the flag resets for every outcome, and collectors
            // reacting to the event already see isLoggingOut as false.
            _uiState.update { it.copy(isLoggingOut = false) }

            when (action) {
                is LogoutAction.Success -> _events.emit(MoreSettingsUiEvent.LogoutSuccess)
                is LogoutAction.Expired -> _events.emit(MoreSettingsUiEvent.LogoutExpired)
                is LogoutAction.Failed -> _events.emit(MoreSettingsUiEvent.LogoutFailed(message = action.message))
                is LogoutAction.NetworkError -> _events.emit(MoreSettingsUiEvent.NetworkError)
            }
        }
    }

    fun requestUnregister() {
        // Shares isLoggingOut with logout, so an unregister is ignored while a logout is pending,
        // and the other way round.
        if (_uiState.value.isLoggingOut) return
        _uiState.update { it.copy(isLoggingOut = true) }

        viewModelScope.launch {
            val action = requestUnregisterUseCase()
            _uiState.update { it.copy(isLoggingOut = false) }

            when (action) {
                is UnregisterAction.Success -> _events.emit(MoreSettingsUiEvent.UnregisterSuccess)
                is UnregisterAction.Expired -> _events.emit(MoreSettingsUiEvent.UnregisterExpired)
                is UnregisterAction.Failed -> _events.emit(MoreSettingsUiEvent.UnregisterFailed(message = action.message))
                is UnregisterAction.NetworkError -> _events.emit(MoreSettingsUiEvent.UnregisterNetworkError)
            }
        }
    }

    /**
     * Fire-and-forget: preloads the latest version info in the background and caches it.
     */
    fun preloadLatestVersion(localVersionCode: Int) {
        // Calls are not deduplicated; if two preloads overlap, whichever finishes last decides the
        // cache.
        viewModelScope.launch {
            val action = requestLatestVersionUseCase(localVersionCode = localVersionCode)
            when (action) {
                is VersionCheckAction.Success -> {
                    // Copies the action's fields one to one, so later reads need no further
                    // request.
                    _versionCache.value = VersionCheckCache(
                        hasUpdate = action.hasUpdate,
                        latestVersionCode = action.latestVersionCode,
                        latestVersionName = action.latestVersionName,
                        updateContent = action.updateContent,
                        forceUpdate = action.forceUpdate,
                    )
                }

                is VersionCheckAction.NetworkError -> {
                    // A failed refresh discards any earlier successful result, so a later consume
                    // reports failure rather than older data.
                    _versionCache.value = null
                }

                is VersionCheckAction.Failed -> {
                    _versionCache.value = null
                }
            }
        }
    }

    /**
     * Consumes the cached version check result as a [MoreSettingsUiEvent].
     * If no cached result exists, returns [MoreSettingsUiEvent.VersionCheckFailed].
     * The cache is NOT cleared so it can be consumed multiple times.
     */
    fun consumeCachedVersionCheckResult(): MoreSettingsUiEvent {
        // Read at once without waiting: if this is called before the preload coroutine finishes,
        // cached is still null and the failure event is returned even if the request later
        // succeeds.
        val cached = _versionCache.value
        return if (cached != null) {
            MoreSettingsUiEvent.VersionCheckSuccess(
                hasUpdate = cached.hasUpdate,
                latestVersionCode = cached.latestVersionCode,
                latestVersionName = cached.latestVersionName,
                updateContent = cached.updateContent,
                forceUpdate = cached.forceUpdate,
            )
        } else {
            // The same fixed message covers a preload that has not finished and one that failed,
            // since a null cache cannot tell them apart.
            MoreSettingsUiEvent.VersionCheckFailed(
                message = "检查更新失败，请检查网络后重试",
            )
        }
    }
}
