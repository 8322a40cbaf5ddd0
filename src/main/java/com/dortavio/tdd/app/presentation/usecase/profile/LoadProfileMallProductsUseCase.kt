/*
 * Loads the mall product list from the profile mall repository's getItemList and returns it with
 * no filtering or mapping.
 */
package com.dortavio.tdd.app.presentation.usecase.profile

import com.dortavio.tdd.app.data.repository.ProfileMallDataRepository
import com.dortavio.tdd.mall.data.model.ProductItem
import javax.inject.Inject

class LoadProfileMallProductsUseCase @Inject constructor(
    private val profileMallRepository: ProfileMallDataRepository
) {
    suspend operator fun invoke(): List<ProductItem> {
        return profileMallRepository.getItemList()
    }
}
