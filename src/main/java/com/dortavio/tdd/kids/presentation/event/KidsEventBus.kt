/*
 * Broadcasts kids events app-wide; with no replay, only active collectors receive them.
 */
package com.dortavio.tdd.kids.presentation.event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object KidsEventBus {
    private val _events = MutableSharedFlow<KidsEvent>(extraBufferCapacity = 1)

    val events: SharedFlow<KidsEvent> = _events.asSharedFlow()

    fun emit(event: KidsEvent) {
        // Non-suspending; if the one-slot buffer is full the event is dropped.
        _events.tryEmit(event)
    }
}
