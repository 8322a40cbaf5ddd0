/*
 * Describes one coin flow entry: id, flowType and amount are non-null, while balance, bizId,
 * remark and gmtCreate may be null.
 */
package com.dortavio.tdd.mall.data.api

data class TuDouCoinFlowRecordResponse(
    val id: Long,
    val flowType: String,
    val amount: Int,
    val balance: Int?,
    val bizId: String?,
    val remark: String?,
    val gmtCreate: String?
)
