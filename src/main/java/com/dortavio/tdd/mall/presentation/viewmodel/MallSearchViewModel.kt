/*
 * Runs a keyword search over knowledge mall items and publishes the outcome as one
 * MallSearchUiState in a StateFlow. Failures are also sent once as toast events. search launches a
 * coroutine in viewModelScope and keeps its Job in searchJob, so a newer search or clearSearch can
 * cancel it before it writes stale results.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.mall.presentation.event.MallUiEvent
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.state.MallSearchUiState
import com.dortavio.tdd.mall.presentation.usecase.LoadKnowledgeMallItemsUseCase
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 全商城搜索ViewModel
 */
@HiltViewModel
class MallSearchViewModel @Inject constructor(
    private val loadKnowledgeMallItemsUseCase: LoadKnowledgeMallItemsUseCase
) : ViewModel() {
    private val _uiState = MutableStateFlow(MallSearchUiState())
    val uiState: StateFlow<MallSearchUiState> = _uiState

    /**
     * With replay 0, a toast emitted while nothing collects is lost. The one-slot buffer lets
     * tryEmit hand over an event without suspending.
     */
    private val _events = MutableSharedFlow<MallUiEvent>(replay = 0, extraBufferCapacity = 1)
    val events: SharedFlow<MallUiEvent> = _events.asSharedFlow()

    private var searchJob: Job? = null

    fun search(keyword: String) {
        val query = keyword.trim()
        // A blank or whitespace-only keyword, such as "  ", resets the screen instead of querying.
        if (query.isEmpty()) {
            clearSearch()
            return
        }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Old results are dropped up front, so the list never shows the previous query's items
            // while this one loads.
            _uiState.value = _uiState.value.copy(
                isSearching = true,
                keyword = query,
                searchResults = emptyList()
            )
            try {
                // 第1页，每页20条
                val results = loadKnowledgeMallItemsUseCase(1, 20, query)
                _uiState.value = _uiState.value.copy(
                    isSearching = false,
                    keyword = query,
                    searchResults = results
                )
            } catch (error: Throwable) {
                // A cancelled search leaves the state alone, because the search or clear that
                // cancelled it now owns the state.
                if (error is CancellationException) return@launch
                _uiState.value = _uiState.value.copy(
                    isSearching = false,
                    keyword = query,
                    searchResults = emptyList()
                )
                _events.tryEmit(MallUiEvent.ShowToast(error.toUiMessage("搜索失败，请稍后重试")))
            }
        }
    }

    fun clearSearch() {
        searchJob?.cancel()
        _uiState.value = MallSearchUiState()
    }
}
