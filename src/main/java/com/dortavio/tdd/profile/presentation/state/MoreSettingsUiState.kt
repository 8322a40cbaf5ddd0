/*
 * UI state for the more-settings screen; isLoggingOut defaults to false.
 */
package com.dortavio.tdd.profile.presentation.state

data class MoreSettingsUiState(
    val isLoggingOut: Boolean = false
)
