/*
 * Shows the update hint only when a cache exists with hasUpdate true; a null cache hides it.
 */
package com.dortavio.tdd.profile.ui.activity

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MoreSettingsActivity.observeVersionCache() {
    viewModel.versionCache.collectLatest { cache ->
        binding.itemVersion.showUpdateHint(cache?.hasUpdate == true)
    }
}
