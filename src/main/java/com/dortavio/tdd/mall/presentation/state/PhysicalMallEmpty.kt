/*
 * Empty case of PhysicalMallState, carrying only a pull-to-refresh flag that is false by default.
 */
package com.dortavio.tdd.mall.presentation.state

data class PhysicalMallEmpty(
    val isPullToRefresh: Boolean = false,
) : PhysicalMallState()
