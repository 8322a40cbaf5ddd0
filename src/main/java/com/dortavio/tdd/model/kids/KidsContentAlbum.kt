/*
 * Holds a kids content entry whose childContentList nests the same type, forming a tree.
 */
package com.dortavio.tdd.model.kids

/**
 * All fifteen properties are nullable without defaults, so each must be passed.
 */
data class KidsContentAlbum(
    val id: Int?,
    val contentType: String?,
    val contentTypeDesc: String?,
    val name: String?,
    val subTitle: String?,
    val cover: String?,
    val preview: Boolean?,
    val parentId: Int?,
    val newContent: Boolean?,
    val favorId: Int?,
    val badge: String?,
    val watchProgress: Int?,
    val mediaId: String?,
    val knowledgePoints: List<KidsKnowledgePoint>?,
    val childContentList: List<KidsContentAlbum>?
)
