/*
 * Declares Retrofit suspend endpoints for the coin wallet: reading the balance, listing coin
 * packages, paging through coin flow records and creating a prepay order, each returning its
 * payload wrapped in ApiResponse.
 */
package com.dortavio.tdd.mall.data.api

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.network.service.OrderPrepayData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TuDouCoinApiService {

    @GET("api/coin/wallet")
    suspend fun getCoinWallet(): ApiResponse<TuDouCoinWalletResponse>

    @GET("api/coin/packages")
    suspend fun getCoinPackages(): ApiResponse<List<TuDouCoinPackageResponse>>

    /**
     * Records are fetched one page at a time, with pageNum and pageSize sent as query parameters.
     */
    @GET("api/coin/flows")
    suspend fun getCoinRecords(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<TuDouCoinFlowPageData>

    @POST("api/coin/prepay")
    suspend fun createCoinPrepay(@Body request: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<OrderPrepayData>
}
