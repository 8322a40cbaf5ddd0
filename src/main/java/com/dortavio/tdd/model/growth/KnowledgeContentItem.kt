package com.dortavio.tdd.model.growth

/**
 * 课程知识点条目
 */
data class KnowledgeContentItem(
    val id: Int,
    val name: String,
    val parentId: Int,
    val knowledgePoints: List<KnowledgePoint>,
    val childContentList: List<Any>,
    val watchStatus: String? = null,
    val itemId: Int? = null
)
