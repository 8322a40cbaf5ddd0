/*
 * Tells the guard whether an action needs the network or may run offline.
 */
package com.dortavio.tdd.app.presentation.guard.home

/**
 * 可交互操作的网络要求。
 */
enum class HomeActionRequirement {
    ONLINE_REQUIRED,
    OFFLINE_ALLOWED,
}
