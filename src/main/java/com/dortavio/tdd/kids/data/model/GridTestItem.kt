package com.dortavio.tdd.kids.data.model

/**
 * 数据模型类
 */
data class GridTestItem(
    val id: Int,
    val title: String,
    val iconRes: Int,
    val backgroundColor: Int
)
