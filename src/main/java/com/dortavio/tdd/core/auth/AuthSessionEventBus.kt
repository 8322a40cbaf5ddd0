/*
 * App-wide broadcast of session events. There is no replay, so only current collectors receive
 * each event.
 */
package com.dortavio.tdd.core.auth

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object AuthSessionEventBus {
    private val _events = MutableSharedFlow<AuthSessionEvent>(replay = 0, extraBufferCapacity = 1)
    val events: SharedFlow<AuthSessionEvent> = _events.asSharedFlow()

    fun emit(event: AuthSessionEvent) {
        // tryEmit never suspends, and its result is ignored, so an event is silently dropped once
        // the one-slot buffer is full.
        _events.tryEmit(event)
    }
}
