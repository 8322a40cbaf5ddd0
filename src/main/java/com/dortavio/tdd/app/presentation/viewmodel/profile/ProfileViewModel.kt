/*
 * Backs the profile screen with one ProfileUiState held in a StateFlow, filled by three
 * independent loaders. Mall products and the banner image URL are fetched through the http helper
 * on viewModelScope. The user badge is fetched in its own coroutine that also sets loading and
 * error. Each loader copies only its own fields, so the three can run in any order without
 * overwriting each other. A successful badge load also emits a BadgeUpdated event on a SharedFlow.
 */
package com.dortavio.tdd.app.presentation.viewmodel.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.app.presentation.event.profile.ProfileUiEvent
import com.dortavio.tdd.app.presentation.state.profile.ProfileUiState
import com.dortavio.tdd.app.presentation.usecase.profile.GetProfileUserBadgeUseCase
import com.dortavio.tdd.app.presentation.usecase.profile.LoadProfileMallProductsUseCase
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.network.service.MainService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    private val getProfileUserBadgeUseCase: GetProfileUserBadgeUseCase,
    private val loadProfileMallProductsUseCase: LoadProfileMallProductsUseCase,
    private val mainService: MainService
) : ViewModel() {
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState

    private val _events = MutableSharedFlow<ProfileUiEvent>()
    val events: SharedFlow<ProfileUiEvent> = _events

    /**
     * 加载商城商品
     */
    fun loadMallProducts() {
        // Failures go to the third lambda and are dropped, so mallProducts keeps its previous
        // value and no error is recorded.
        viewModelScope.http(
            { loadProfileMallProductsUseCase() },
            { list -> _uiState.update { old -> old.copy(mallProducts = list) } },
            { /* ignore */ }
        )
    }

    /**
     * 加载轮播图
     */
    fun loadBannerImage() {
        // On failure the error is only logged, and bannerImageUrl keeps whatever value it had
        // before.
        viewModelScope.http(
            { mainService.getStartScreenBackgroundImage("KNOWLEDGE_STORE") },
            { response ->
                val imageUrl = response.data?.image?.trim().orEmpty()
                // A missing data or image, or a blank value, ends up as an empty string, and
                // surrounding spaces are trimmed, so " a.png " becomes "a.png".
                TddLogger.d("ProfileViewModel", "loadBannerImage success, imageUrl: $imageUrl")
                _uiState.update { old -> old.copy(bannerImageUrl = imageUrl) }
            },
            { e ->
                TddLogger.e("ProfileViewModel", "loadBannerImage error: ${e.message}", e)
            })
    }

    /**
     * 获取用户徽章
     */
    fun getUserBadge() {
        viewModelScope.launch {
            // Clearing error first means a retry does not keep showing the message from an earlier
            // failure.
            _uiState.update { it.copy(loading = true, error = null) }
            try {
                val response = getProfileUserBadgeUseCase()
                TddLogger.d("ProfileViewModel", "getUserBadge response: $response")
                if (response.success) {
                    TddLogger.d("ProfileViewModel", "getUserBadge success, data: ${response.data}")
                    // The state is updated before BadgeUpdated is emitted, so a collector that
                    // reacts to the event already finds the new userBadge in uiState.
                    _uiState.update { it.copy(loading = false, userBadge = response.data) }
                    // 发出 badge 更新事件
                    _events.emit(ProfileUiEvent.BadgeUpdated(response.data.mineBadge))
                } else {
                    // Failures here only set error in the state and emit no event, so the screen
                    // has to read uiState.error to show them.
                    val msg = response.message ?: "获取徽章失败"
                    TddLogger.e("ProfileViewModel", "getUserBadge failed: $msg")
                    _uiState.update { it.copy(loading = false, error = msg) }
                }
            } catch (e: Exception) {
                // A thrown exception is handled like a failed response, with its message or a
                // fixed fallback text stored as the error.
                val msg = e.message ?: "网络异常"
                TddLogger.e("ProfileViewModel", "getUserBadge exception: $msg", e)
                _uiState.update { it.copy(loading = false, error = msg) }
            }
        }
    }
}
