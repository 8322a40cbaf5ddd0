/*
 * Only the integer id is non-null, and product alone may be omitted, defaulting to null.
 */
package com.dortavio.tdd.model.kids

data class LastWatch(
    val id: Int,
    val name: String?,
    val subTitle: String?,
    val cover: String?,
    val parentId: Int?,
    val watchProgress: Int?,
    val product: String? = null
)
