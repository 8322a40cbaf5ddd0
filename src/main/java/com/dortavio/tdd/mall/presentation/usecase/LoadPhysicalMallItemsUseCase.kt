/*
 * Loads physical-mall products in two shapes, and both pass the page number, page size and
 * optional keyword straight to one repository.
 */
package com.dortavio.tdd.mall.presentation.usecase

import com.dortavio.tdd.mall.data.model.ProductItem
import com.dortavio.tdd.mall.data.repository.PhysicalMallPageResult
import com.dortavio.tdd.mall.data.repository.PhysicalMallRepository
import javax.inject.Inject

class LoadPhysicalMallItemsUseCase @Inject constructor(
    private val repository: PhysicalMallRepository
) {
    /**
     * A null keyword, the default, is forwarded as null, and only the product list is returned.
     */
    suspend operator fun invoke(pageNum: Int, pageSize: Int, keyword: String? = null): List<ProductItem> {
        return repository.getPhysicalItemList(pageNum, pageSize, keyword)
    }

    /**
     * Returns the repository's PhysicalMallPageResult instead of a bare list, for the same
     * arguments.
     */
    suspend fun loadPage(pageNum: Int, pageSize: Int, keyword: String? = null): PhysicalMallPageResult {
        return repository.getPhysicalItemPage(pageNum, pageSize, keyword)
    }
}
