/*
 * Watch-statistics success state that wraps the loaded WatchStatData unchanged.
 */
package com.dortavio.tdd.growth.presentation.state

import com.dortavio.tdd.model.kids.WatchStatData

data class WatchStatSuccess(
    val data: WatchStatData
) : WatchStatState()
