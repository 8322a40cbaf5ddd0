/*
 * One purchased album entry, carrying its media id, path, watch progress and parent id.
 */
package com.dortavio.tdd.mall.data.model

data class PurchasedAlbumContentItem(
    val id: Int,
    val cover: String,
    val name: String,
    val subTitle: String,
    val contentType: String,
    val path: String,
    val watchProgress: Int,
    val mediaId: String,
    val parentId: Int,
)
