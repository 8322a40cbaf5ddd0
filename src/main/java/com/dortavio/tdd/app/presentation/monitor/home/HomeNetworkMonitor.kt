package com.dortavio.tdd.app.presentation.monitor.home

import kotlinx.coroutines.flow.StateFlow

/**
 * 首页交互网络状态提供器。
 */
interface HomeNetworkMonitor {
    /**
     * `true` 表示当前系统存在互联网连接，`false` 表示网络不可用。
     */
    fun isOnline(): StateFlow<Boolean>

    /**
     * 返回当前瞬时网络状态。
     */
    fun isCurrentlyOnline(): Boolean
}
