package com.dortavio.tdd.growth.data.repository

import com.dortavio.tdd.model.kids.WatchRecordByDate

/** 单页观看记录结果 */
data class WatchRecordPageResult(
    val list: List<WatchRecordByDate>,
    val current: Int,
    val pages: Int
)
