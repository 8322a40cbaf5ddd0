/*
 * Loads the purchased-album content page for one item id through the repository's suborder-content
 * call, and returns the result unchanged.
 */
package com.dortavio.tdd.mall.presentation.usecase

import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentPage
import com.dortavio.tdd.mall.data.repository.PurchasedAlbumContentRepository
import javax.inject.Inject

class LoadPurchasedAlbumContentUseCase @Inject constructor(
    private val repository: PurchasedAlbumContentRepository
) {
    suspend operator fun invoke(itemId: Int): PurchasedAlbumContentPage {
        return repository.loadSuborderContent(itemId)
    }
}
