/*
 * Reasons a home refresh can start, which decide its locking and throttling.
 */
package com.dortavio.tdd.app.presentation.coordinator.home

enum class HomeRefreshTrigger {
    ENTER,
    AUTO,
    PULL_TO_REFRESH,
    MANUAL_RETRY,
    NETWORK_RECOVERY,
    LOGIN_CHANGED
}
