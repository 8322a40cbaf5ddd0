/*
 * Passes the product key straight to KidsService and returns the raw response without checking
 * success, unlike the other repositories, so callers must inspect the response themselves.
 */
package com.dortavio.tdd.growth.data.repository

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.growth.KnowledgeTopicData
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject

/**
 * 知识干货 Repository
 */
class KnowledgeScienceRepository @Inject constructor(
    private val kidsService: KidsService
) {
    /**
     * 按产品获取知识干货专题，直接返回原始响应
     */
    suspend fun getKnowledgeTopic(product: String): ApiResponse<List<KnowledgeTopicData>> {
        return kidsService.getKnowledgeTopic(product)
    }
}
