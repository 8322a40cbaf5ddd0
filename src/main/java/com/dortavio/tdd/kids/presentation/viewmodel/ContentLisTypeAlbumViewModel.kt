/*
 * Serves album-style content seasons to the UI by passing the product and content type straight to
 * the repository and returning its LiveData of a Result-wrapped list unchanged.
 */
package com.dortavio.tdd.kids.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dortavio.tdd.kids.data.repository.ContentLisTypeAlbumRepository
import com.dortavio.tdd.model.kids.KidsContentSeason
import javax.inject.Inject

class ContentLisTypeAlbumViewModel @Inject constructor(
    private val repository: ContentLisTypeAlbumRepository
) : ViewModel() {

    fun getContentLisTypeAlbum(
        product: String,
        contentType: String
    ): LiveData<Result<List<KidsContentSeason>>> {
        return repository.getContentLisTypeAlbum(product, contentType)
    }
}
