/*
 * Holds a kids content entry nesting child entries of the same type.
 */
package com.dortavio.tdd.model.kids

/**
 * mediaId and product default to null; id and both lists are non-null.
 */
data class KidsContentItem(
    val id: Int,
    val contentType: Int?,
    val name: String?,
    val subTitle: String?,
    val cover: String?,
    val preview: String?,
    val parentId: Int?,
    val knowledgePoints: List<String>,
    val childContentList: List<KidsContentItem>,
    val watchStatus: Int?,
    val mediaId: String? = null,
    val product: String? = null
)
