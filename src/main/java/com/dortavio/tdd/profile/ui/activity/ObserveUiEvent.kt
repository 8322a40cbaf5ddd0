/*
 * Turns each MoreSettingsUiEvent into a UI reaction. Successful or expired logout and unregister
 * both end in handleLocalLogout, differing only in the message shown. Network errors and failures
 * only show a toast. Both version-check results are passed to handleVersionCheckResult.
 */
package com.dortavio.tdd.profile.ui.activity

import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.profile.R
import com.dortavio.tdd.profile.presentation.event.MoreSettingsUiEvent

internal fun MoreSettingsActivity.handleUiEvent(event: MoreSettingsUiEvent) {
    when (event) {
        MoreSettingsUiEvent.LogoutSuccess -> {
            handleLocalLogout(getString(R.string.logout_success))
        }

        // An expired session still clears local login state, just like a success.
        MoreSettingsUiEvent.LogoutExpired -> {
            handleLocalLogout(getString(R.string.logout_expired_success))
        }

        MoreSettingsUiEvent.NetworkError -> {
            ToastUtils.show(getString(R.string.logout_network_error))
        }

        is MoreSettingsUiEvent.LogoutFailed -> {
            // A blank server message falls back to the generic text, so "  " shows logout_failed.
            ToastUtils.show(
                event.message.takeIf(String::isNotBlank) ?: getString(R.string.logout_failed),
            )
        }
        MoreSettingsUiEvent.UnregisterNetworkError -> {
            ToastUtils.show(getString(R.string.unregister_network_error))
        }

        MoreSettingsUiEvent.UnregisterSuccess -> {
            handleLocalLogout(getString(R.string.unregister_success))
        }

        MoreSettingsUiEvent.UnregisterExpired -> {
            handleLocalLogout(getString(R.string.unregister_expired_success))
        }

        is MoreSettingsUiEvent.UnregisterFailed -> {
            // Same blank-message fallback as logout, using unregister_failed.
            ToastUtils.show(
                event.message.takeIf { it.isNotBlank() } ?: getString(R.string.unregister_failed),
            )
        }

        is MoreSettingsUiEvent.VersionCheckSuccess,
        is MoreSettingsUiEvent.VersionCheckFailed,
        -> handleVersionCheckResult(event)

        else -> Unit
    }
}
