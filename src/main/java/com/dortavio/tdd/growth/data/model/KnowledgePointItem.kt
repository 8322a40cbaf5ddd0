package com.dortavio.tdd.growth.data.model

/**
 * 单个知识点详情
 */
data class KnowledgePointItem(
    val id: String,
    val title: String,
    val tags: List<String>,
    val state: CardState,
    val pageType: KnowledgePageType = KnowledgePageType.SCIENCE,// 默认SCIENCE
    val itemId: Int? = null
)
