/*
 * Combines network availability with an action's requirement to produce an allow-or-block
 * decision.
 */
package com.dortavio.tdd.app.presentation.guard.home

import javax.inject.Inject

/**
 * 将网络状态转换为交互决策。
 */
class HomeInteractionGuard @Inject constructor() {
    fun decide(
        isNetworkAvailable: Boolean,
        requirement: HomeActionRequirement,
    ): HomeInteractionDecision {
        // Offline-allowed actions pass whatever the network state; online-required actions are
        // blocked only when isNetworkAvailable is false, e.g. (false, ONLINE_REQUIRED) gives
        // Blocked.
        return when (requirement) {
            HomeActionRequirement.OFFLINE_ALLOWED -> HomeInteractionDecision.Allowed
            HomeActionRequirement.ONLINE_REQUIRED -> {
                if (isNetworkAvailable) {
                    HomeInteractionDecision.Allowed
                } else {
                    HomeInteractionDecision.Blocked(message = "当前网络已断")
                }
            }
        }
    }
}
