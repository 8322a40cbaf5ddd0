/*
 * Sealed set of main-screen UI events; ShowError carries only a message string.
 */
package com.dortavio.tdd.app.presentation.event.main

sealed interface MainUiEvent {
    data class ShowError(val message: String) : MainUiEvent
}
