/*
 * Models the home screen as one of five exclusive states: first load, fresh or stale snapshot, or
 * failure.
 */
package com.dortavio.tdd.app.presentation.state.home

import com.dortavio.tdd.app.data.model.home.HomeSnapshot

sealed interface HomeUiState {
    data object ColdLoading : HomeUiState

    data class ContentFresh(
        val snapshot: HomeSnapshot
    ) : HomeUiState

    data class ContentStale(
        val snapshot: HomeSnapshot,
        val reason: String
    ) : HomeUiState

    /**
     * Only state whose message has a default.
     */
    data class OfflineNoCache(
        val message: String = "当前网络已断"
    ) : HomeUiState

    data class FatalError(
        val message: String
    ) : HomeUiState
}
