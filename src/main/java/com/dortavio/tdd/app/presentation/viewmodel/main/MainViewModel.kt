/*
 * Keeps the main screen's page number and loads the user's badge. Loading, badge and error are
 * exposed through a StateFlow of MainUiState. One-off error messages go out through a SharedFlow
 * of MainUiEvent.
 */
package com.dortavio.tdd.app.presentation.viewmodel.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.app.presentation.event.main.MainUiEvent
import com.dortavio.tdd.app.presentation.state.main.MainUiState
import com.dortavio.tdd.app.presentation.usecase.main.GetUserBadgeUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val getUserBadgeUseCase: GetUserBadgeUseCase
) : ViewModel() {
    /**
     * The page number lives here rather than in uiState, so changing it never notifies uiState
     * collectors.
     */
    private val pageLiveData = MutableLiveData<Int>()
    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState

    /**
     * This flow has no replay, so an error emitted while nothing collects is never delivered
     * later; only uiState keeps it in its error field.
     */
    private val _events = MutableSharedFlow<MainUiEvent>()
    val events: SharedFlow<MainUiEvent> = _events

    /**
     * 设置页面
     */
    fun setPage(page: Int) {
        pageLiveData.value = page
    }

    /**
     * 获取当前页面
     */
    fun getPage(): Int? {
        // Returns null until setPage has been called once.
        return pageLiveData.value
    }

    /**
     * 获取用户徽章
     */
    fun getUserBadge() {
        viewModelScope.launch {
            // Clearing error here keeps a message from an earlier attempt from showing while this
            // request runs.
            _uiState.update { it.copy(loading = true, error = null) }
            try {
                val response = getUserBadgeUseCase()
                if (response.success) {
                    _uiState.update { it.copy(loading = false, userBadge = response.data) }
                } else {
                    // A failed response without a message falls back to a fixed text, and the
                    // state and the event both carry that same text.
                    val msg = response.message ?: "获取徽章失败"
                    _uiState.update { it.copy(loading = false, error = msg) }
                    _events.emit(MainUiEvent.ShowError(msg))
                }
            } catch (e: Exception) {
                val msg = e.message ?: "网络异常"
                _uiState.update { it.copy(loading = false, error = msg) }
                _events.emit(MainUiEvent.ShowError(msg))
            }
        }
    }
}
