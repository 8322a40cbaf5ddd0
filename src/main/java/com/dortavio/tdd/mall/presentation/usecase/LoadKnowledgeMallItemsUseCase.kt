/*
 * Loads one page of knowledge-mall course items, optionally narrowed by keyword, by passing the
 * page number, page size and keyword to the repository as given.
 */
package com.dortavio.tdd.mall.presentation.usecase

import com.dortavio.tdd.mall.data.model.CourseItem
import com.dortavio.tdd.mall.data.repository.KnowledgeMallRepository
import javax.inject.Inject

class LoadKnowledgeMallItemsUseCase @Inject constructor(
    private val repository: KnowledgeMallRepository
) {
    suspend operator fun invoke(pageNum: Int, pageSize: Int, keyword: String? = null): List<CourseItem> {
        return repository.getItemList(pageNum, pageSize, keyword)
    }
}
