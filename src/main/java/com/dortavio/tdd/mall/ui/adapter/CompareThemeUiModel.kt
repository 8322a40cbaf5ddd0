package com.dortavio.tdd.mall.ui.adapter

/**
 * 对比主题的 UI 数据模型
 */
data class CompareThemeUiModel(
    val id: Int = 0,
    val imageUrl: String,
    val title: String,
    val subtitle: String
)
