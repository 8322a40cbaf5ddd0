/*
 * One page of date-grouped watch records, with nullable total, size, current and pages counts.
 */
package com.dortavio.tdd.model.kids

data class WatchRecordPageData(
    val records: List<WatchRecordByDate>?,
    val total: Int?,
    val size: Int?,
    val current: Int?,
    val pages: Int?,
)
