/*
 * Holds one content item's details, with every field required and non-null.
 */
package com.dortavio.tdd.model.kids

data class ContentDetailData(
    val id: Int,
    val name: String,
    val cover: String,
    val mediaId: String,
    val favorite: Boolean
)
