/*
 * Disables both logout and unregister buttons while isLoggingOut is true and re-enables them when
 * it clears, suspending until the caller is cancelled.
 */
package com.dortavio.tdd.profile.ui.activity

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MoreSettingsActivity.observeUiState() {
    viewModel.uiState.collectLatest { state ->
        binding.btnLogout.isEnabled = !state.isLoggingOut
        binding.btnUnregister.isEnabled = !state.isLoggingOut
    }
}
