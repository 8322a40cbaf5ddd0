/*
 * Album-content error state carrying only a message string; equal messages compare equal.
 */
package com.dortavio.tdd.mall.presentation.state

data class PurchasedAlbumContentError(
    val message: String
) : PurchasedAlbumContentState()
