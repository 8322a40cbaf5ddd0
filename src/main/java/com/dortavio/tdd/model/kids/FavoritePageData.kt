package com.dortavio.tdd.model.kids

// 收藏分页数据
data class FavoritePageData(
    val records: List<FavoriteItem>?,
    val total: Int?,
    val size: Int?,
    val current: Int?,
    val pages: Int?
)
