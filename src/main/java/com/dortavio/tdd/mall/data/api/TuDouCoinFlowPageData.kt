/*
 * Holds one page of coin flow records with its paging counters; every field may be null.
 */
package com.dortavio.tdd.mall.data.api

data class TuDouCoinFlowPageData(
    val records: List<TuDouCoinFlowRecordResponse>?,
    val total: Int?,
    val size: Int?,
    val current: Int?,
    val pages: Int?
)
