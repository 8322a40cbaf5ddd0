/*
 * Pairs a topic with its list of purchased album content items.
 */
package com.dortavio.tdd.mall.data.model

data class PurchasedAlbumContentPage(
    val topic: String,
    val contentList: List<PurchasedAlbumContentItem>,
)
