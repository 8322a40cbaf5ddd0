/*
 * Launches three sibling coroutines in the receiver scope, so state, version-cache and event
 * observation run concurrently.
 */
package com.dortavio.tdd.profile.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeActivityViewModel(activity: MoreSettingsActivity) {
    launch { activity.observeUiState() }
    launch { activity.observeVersionCache() }
    // collectLatest cancels an unfinished handleUiEvent when a newer event arrives.
    launch { activity.viewModel.events.collectLatest { activity.handleUiEvent(it) } }
}
