/*
 * Abstracts reachability as an observable stream and a point-in-time check.
 */
package com.dortavio.tdd.kids.presentation.monitor

import kotlinx.coroutines.flow.StateFlow

interface KidsHomeNetworkMonitor {
    fun isOnline(): StateFlow<Boolean>
    fun isCurrentlyOnline(): Boolean
}
