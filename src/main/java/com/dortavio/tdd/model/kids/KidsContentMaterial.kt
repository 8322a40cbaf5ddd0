/*
 * Immutable content entry whose childContentList nests entries of this same type, forming a tree.
 */
package com.dortavio.tdd.model.kids

/**
 * The last four fields default to null.
 */
data class KidsContentMaterial(
    val id: Int?,
    val name: String?,
    val subTitle: String?,
    val cover: String?,
    val mediaId: String?,
    val badge: String?,
    val parentId: Int? = null,
    val sort: Int? = null,
    val itemId : Int? = null,
    val childContentList: List<KidsContentMaterial>? = null
)
