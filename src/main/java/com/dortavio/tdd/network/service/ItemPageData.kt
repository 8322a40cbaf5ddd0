package com.dortavio.tdd.network.service

/**
 * 分页数据模型
 */
data class ItemPageData(
    val records: List<ItemResponse>?,
    val total: Int?,
    val size: Int?,
    val current: Int?,
    val pages: Int?
)
