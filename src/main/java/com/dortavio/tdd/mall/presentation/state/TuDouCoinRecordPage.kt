/*
 * Groups coin records with the paging counters current, pages and total.
 */
package com.dortavio.tdd.mall.presentation.state

data class TuDouCoinRecordPage(
    val records: List<TuDouCoinRecord>,
    val current: Int,
    val pages: Int,
    val total: Int
)
