package com.dortavio.tdd.model.kids

/** 某一天的观看记录 */
data class WatchRecordByDate(
    val watchDate: String?,
    val watchRecordCount: Int?,
    val watchRecordList: List<WatchRecordItem>?,
)
