package com.dortavio.tdd.growth.data.model

/**
 * 识字点亮：知识分组
 */
data class KnowledgeChineseGroup(
    val id: String,
    val title: String,
    val iconRes: Int,
    val knowledgePoints: List<String>
)
