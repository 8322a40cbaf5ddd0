/*
 * Immutable holder whose fields are all nullable; lastWatchTime alone has a default, so callers
 * may omit it.
 */
package com.dortavio.tdd.model.home

data class ParentLastWatch(
    val id: Int?,
    val name: String?,
    val subTitle: String?,
    val cover: String?,
    val parentId: Int?,
    val parentName: String?,
    val parentSubTitle: String?,
    val watchProgress: Int?,
    val mediaId: String?,
    val watchTime: String?,
    val product: String?,
    val lastWatchTime: Long? = null
)
