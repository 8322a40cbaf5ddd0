/*
 * Fetches knowledge product data through KidsService. An unsuccessful response becomes an
 * IllegalStateException, so callers get either the data or an exception.
 */
package com.dortavio.tdd.growth.data.repository

import com.dortavio.tdd.model.growth.KnowledgeProductData
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject

/**
 * 知识产品 Repository
 */
class KnowledgeRecordRepository @Inject constructor(
    private val kidsService: KidsService
) {
    /** 获取知识产品数据，失败时抛出带服务端消息的异常 */
    suspend fun getKnowledgeProduct(): KnowledgeProductData {
        val response = kidsService.getKnowledgeProduct()
        // A null or empty server message falls back to the default text.
        if (!response.success) throw IllegalStateException((response.message ?: "").ifEmpty { "加载失败" })
        return response.data
    }
}
