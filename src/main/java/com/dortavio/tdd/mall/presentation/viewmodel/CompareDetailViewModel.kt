/*
 * Keeps the compare-detail screen state in one StateFlow. loadCompareDetail fetches plans through
 * the use case in viewModelScope and folds either the result or the error into that state, while
 * selectPlan moves the selection within the plans already loaded.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.state.CompareDetailUiState
import com.dortavio.tdd.mall.presentation.usecase.LoadCompareDetailUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CompareDetailViewModel @Inject constructor(
    private val loadCompareDetailUseCase: LoadCompareDetailUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(CompareDetailUiState())
    val uiState: StateFlow<CompareDetailUiState> = _uiState

    fun loadCompareDetail(contentId: Int, compareItemId: Int? = null) {
        // Returns early while the state shows a load in progress, so a repeated trigger does not
        // start another request.
        if (_uiState.value.loading) return
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true, error = null) }
            // A failure keeps the earlier plans and selection. On success the old selection is
            // clamped to the new list, so index 3 with 2 plans becomes 1 and an empty list gives
            // 0.
            runCatching {
                loadCompareDetailUseCase(contentId, compareItemId)
            }.onSuccess { plans ->
                _uiState.update { s ->
                    s.copy(
                        loading = false,
                        plans = plans,
                        selectedIndex = s.selectedIndex.coerceIn(0, (plans.size - 1).coerceAtLeast(0)),
                        error = null,
                    )
                }
            }.onFailure { e ->
                _uiState.update { s ->
                    s.copy(
                        loading = false,
                        error = e.toUiMessage("加载失败"),
                    )
                }
            }
        }
    }

    fun selectPlan(index: Int) {
        _uiState.update { s ->
            if (index in s.plans.indices && s.selectedIndex != index) {
                s.copy(selectedIndex = index)
            } else {
                s
            }
        }
    }
}
