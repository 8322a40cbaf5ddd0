package com.dortavio.tdd.growth.data.model

/**
 * 科学储备：分类与其下知识列表（用于列表项）
 */
data class CategoryWithKnowledge(val category: CategoryItem, val knowledgeList: List<KnowledgeItem>)
