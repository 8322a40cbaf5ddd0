/*
 * Holds an app-wide purchase counter that goes up by one on each success. Observers of
 * refreshVersion reload whenever the value changes.
 */
package com.dortavio.tdd.mall.ui.event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object MallPurchaseRefreshCenter {
    private val _refreshVersion = MutableStateFlow(0L)
    val refreshVersion: StateFlow<Long> = _refreshVersion.asStateFlow()

    fun notifyPurchaseSuccess() {
        _refreshVersion.update { current -> current + 1L }
    }
}
