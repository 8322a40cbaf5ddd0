/*
 * Watch-record success state holding the records grouped by date, plus the `current` and `pages`
 * paging values.
 */
package com.dortavio.tdd.growth.presentation.state

import com.dortavio.tdd.model.kids.WatchRecordByDate

data class WatchRecordSuccess(
    val list: List<WatchRecordByDate>,
    val current: Int,
    val pages: Int
) : WatchRecordState()
