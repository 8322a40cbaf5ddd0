/*
 * Immutable holder; every field is nullable but has no default, so each must be passed.
 */
package com.dortavio.tdd.model.home

data class ParentRecommendItem(
    val id: Int?,
    val name: String?,
    val cover: String?,
    val description: String?,
    val price: Int?,
    val originalPrice: Int?
)
