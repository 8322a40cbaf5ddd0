package com.dortavio.tdd.mall.data.api

import com.dortavio.tdd.model.common.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 商品对比详情 API 服务
 * 
 * 对应接口：
 * - GET /api/item/detail/compare?contentId={contentId} - 根据内容ID查询对比详情列表
 * - GET /api/item/detail/compare/{itemId} - 根据商品ID查询对比详情列表
 */
interface CompareDetailApiService {
    
    /**
     * 根据内容ID查询商品对比详情列表
     * @param contentId 内容ID
     * @return 对比详情列表
     */
    @GET("api/item/detail/compare")
    suspend fun getCompareDetail(
        @Query("contentId") contentId: Int
    ): ApiResponse<List<CompareDetailResponse>>
    
    /**
     * 根据商品ID查询对比详情列表
     * @param itemId 商品ID
     * @return 对比详情列表
     */
    @GET("api/item/detail/compare/{itemId}")
    suspend fun getCompareDetailByItemId(
        @Path("itemId") itemId: Int
    ): ApiResponse<List<CompareDetailResponse>>
}
