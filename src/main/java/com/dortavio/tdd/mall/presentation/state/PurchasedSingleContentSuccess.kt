/*
 * Success case pairing a topic string with a list of purchased album content items.
 */
package com.dortavio.tdd.mall.presentation.state

import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentItem

data class PurchasedSingleContentSuccess(
    val topic: String,
    val list: List<PurchasedAlbumContentItem>
) : PurchasedSingleContentState()
