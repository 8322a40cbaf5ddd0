/*
 * Immutable search result record; every field is nullable and has no default.
 */
package com.dortavio.tdd.model.kids

data class KidsContentSearchItem(
    val id: Int?,
    val name: String?,
    val subTitle: String?,
    val cover: String?,
    val parentId: Int?,
    val product: String?,
    val contentType: String?
)
