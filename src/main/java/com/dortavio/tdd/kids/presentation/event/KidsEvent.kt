/*
 * Defines the signals sent over KidsEventBus; each is a stateless singleton.
 */
package com.dortavio.tdd.kids.presentation.event

sealed class KidsEvent {
    object HomeDataNeedRefresh : KidsEvent()
    object AvatarUpdated : KidsEvent()
}
