/*
 * Album-content network error state; like the plain error, it carries only a message.
 */
package com.dortavio.tdd.mall.presentation.state

data class PurchasedAlbumContentNetworkError(
    val message: String
) : PurchasedAlbumContentState()
