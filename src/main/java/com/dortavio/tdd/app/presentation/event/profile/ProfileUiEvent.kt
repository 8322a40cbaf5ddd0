/*
 * Sealed set of profile UI events; BadgeUpdated carries whether a badge is present.
 */
package com.dortavio.tdd.app.presentation.event.profile

sealed interface ProfileUiEvent {
    data class BadgeUpdated(
        val hasBadge: Boolean,
    ) : ProfileUiEvent
}
