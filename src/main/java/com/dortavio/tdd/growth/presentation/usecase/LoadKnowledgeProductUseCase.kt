/*
 * Injectable use case that suspends on the knowledge record repository and returns its knowledge
 * product data as is, with no mapping or error handling added.
 */
package com.dortavio.tdd.growth.presentation.usecase

import com.dortavio.tdd.growth.data.repository.KnowledgeRecordRepository
import com.dortavio.tdd.model.growth.KnowledgeProductData
import javax.inject.Inject

/**
 * 加载知识产品列表（完成记录）
 */
class LoadKnowledgeProductUseCase @Inject constructor(
    private val repository: KnowledgeRecordRepository
) {
    suspend operator fun invoke(): KnowledgeProductData {
        return repository.getKnowledgeProduct()
    }
}
