package com.dortavio.tdd.mall.data.model

/**
 * 对比详情关联的内容（名称 + 封面）
 */
data class CompareDetailContentItem(
    val name: String,
    val cover: String?,
)
