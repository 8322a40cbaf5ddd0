package com.dortavio.tdd.growth.data.model

/**
 * 科学储备：分类项
 */
data class CategoryItem(val id: String, val name: String, val learnedCount: Int, val totalCount: Int)
