package com.dortavio.tdd.model.home

// 观看统计
data class WatchStat(
    val totalWatch: Int?,
    val yearWatch: Int?,
    val monthWatch: Int?
)
