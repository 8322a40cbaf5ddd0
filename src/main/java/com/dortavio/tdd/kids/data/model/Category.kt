package com.dortavio.tdd.kids.data.model

/**
 * 分类数据模型
 */
data class Category(
    val id: String,
    val name: String,
    val iconRes: Int = 0,
    val iconUrl: String = ""  // 网络图标URL
)
