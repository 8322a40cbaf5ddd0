/*
 * Loads a purchased content page by one of two keys. Both calls return PurchasedAlbumContentPage
 * from the same repository.
 */
package com.dortavio.tdd.mall.presentation.usecase

import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentPage
import com.dortavio.tdd.mall.data.repository.PurchasedAlbumContentRepository
import javax.inject.Inject

class LoadPurchasedSingleContentUseCase @Inject constructor(
    private val repository: PurchasedAlbumContentRepository
) {
    /**
     * Uses the same suborder-content call as LoadPurchasedAlbumContentUseCase.
     */
    suspend fun loadByItemId(itemId: Int): PurchasedAlbumContentPage {
        return repository.loadSuborderContent(itemId)
    }

    /**
     * Goes through the repository's material-content call instead, keyed by content id.
     */
    suspend fun loadByContentId(contentId: Int): PurchasedAlbumContentPage {
        return repository.loadMaterialContent(contentId)
    }
}
