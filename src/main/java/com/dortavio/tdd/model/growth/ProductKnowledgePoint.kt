/*
 * Per-product counts of watched and unwatched knowledge points, where all three fields may be
 * null.
 */
package com.dortavio.tdd.model.growth

data class ProductKnowledgePoint(
    val product: String?,
    val watched: Int?,
    val unwatched: Int?
)
