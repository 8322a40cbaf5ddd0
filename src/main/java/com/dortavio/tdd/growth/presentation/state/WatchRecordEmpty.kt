/*
 * Watch record state for no records, with a pull-to-refresh flag that defaults to false.
 */
package com.dortavio.tdd.growth.presentation.state

data class WatchRecordEmpty(val isPullToRefresh: Boolean = false) : WatchRecordState()
