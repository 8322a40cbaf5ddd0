/*
 * Album-content success state pairing a topic string with its list of content items.
 */
package com.dortavio.tdd.mall.presentation.state

import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentItem

data class PurchasedAlbumContentSuccess(
    val topic: String,
    val list: List<PurchasedAlbumContentItem>
) : PurchasedAlbumContentState()
