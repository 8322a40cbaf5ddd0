/*
 * Singleton album-content state with no data; every use shares the one instance.
 */
package com.dortavio.tdd.mall.presentation.state

object PurchasedAlbumContentEmpty : PurchasedAlbumContentState()
