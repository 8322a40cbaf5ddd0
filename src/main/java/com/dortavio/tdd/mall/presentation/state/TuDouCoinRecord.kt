/*
 * Value holder for one coin record, with amount as an Int and value as a string.
 */
package com.dortavio.tdd.mall.presentation.state

data class TuDouCoinRecord(
    val id: String,
    val title: String,
    val time: String,
    val amount: Int,
    val value: String
)
