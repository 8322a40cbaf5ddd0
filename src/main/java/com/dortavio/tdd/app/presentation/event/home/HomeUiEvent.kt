/*
 * One-off messages the home screen shows.
 */
package com.dortavio.tdd.app.presentation.event.home

sealed interface HomeUiEvent {
    data class ShowToast(val message: String) : HomeUiEvent
    data class ShowOfflineBanner(val message: String) : HomeUiEvent
}
