/*
 * Wraps one repository call that loads compare-detail plan items for a content id.
 */
package com.dortavio.tdd.mall.presentation.usecase

import com.dortavio.tdd.mall.data.model.CompareDetailPlanItem
import com.dortavio.tdd.mall.data.repository.CompareDetailRepository
import javax.inject.Inject

class LoadCompareDetailUseCase @Inject constructor(
    private val compareDetailRepository: CompareDetailRepository
) {
    /**
     * A null compareItemId, the default, is passed on to the repository as null, and the list
     * comes back without filtering or mapping.
     */
    suspend operator fun invoke(contentId: Int, compareItemId: Int? = null): List<CompareDetailPlanItem> {
        return compareDetailRepository.loadCompareDetail(contentId, compareItemId)
    }
}
