/*
 * Immutable video record; the last three fields default to null, so callers may omit them.
 */
package com.dortavio.tdd.model.kids

data class KidsContentVideo(
    val id: Int?,
    val name: String?,
    val cover: String?,
    val parentId: Int?,
    val badge: String?,
    val watchProgress : Int?,
    val mediaId: String?,
    val lastWatchTime: Long? = null,
    val sort: Int? = null,
    val itemId : Int? = null
)
