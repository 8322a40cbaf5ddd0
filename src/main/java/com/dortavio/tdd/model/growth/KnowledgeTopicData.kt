package com.dortavio.tdd.model.growth

/**
 * 考点/课程知识点数据
 */
data class KnowledgeTopicData(
    val id: Int? = null,
    val name: String,
    val subTitle: String,
    val title: String,
    val cover: String,
    val total: Int,
    val watched: Int,
    val unwatched: Int,
    val contentList: List<KnowledgeContentItem>
)
