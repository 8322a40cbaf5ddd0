package com.dortavio.tdd.growth.data.model

/**
 * 科学储备：知识项（分类下一个知识点）
 */
data class KnowledgeItem(
    val id: String,
    val title: String,
    val learnedCount: Int,
    val unlearnedCount: Int,
    val imageUrl: String? = null,
    val knowledgePoints: List<KnowledgePointItem> = emptyList()
)
