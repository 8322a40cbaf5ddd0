/*
 * Singleton album-content loading state with no fields, so it is compared by identity.
 */
package com.dortavio.tdd.mall.presentation.state

object PurchasedAlbumContentLoading : PurchasedAlbumContentState()
