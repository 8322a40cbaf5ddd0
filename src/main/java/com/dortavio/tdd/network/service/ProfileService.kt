/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, each returning its payload
 * inside an ApiResponse wrapper. Retrofit generates the implementation, and callers invoke these
 * methods from a coroutine, one request per call. Query arguments become URL parameters and Body
 * arguments are serialized by the configured converter. The methods share no state and need no
 * call order.
 */
package com.dortavio.tdd.network.service

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.profile.RedemptionExchangeData
import com.dortavio.tdd.model.profile.RedemptionRequest
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ProfileService {
    /**
     * pageNum and pageSize choose the page, and a null keyword is left out of the URL because
     * Retrofit skips null query values.
     */
    @GET("api/item/page")
    suspend fun getItemPage(
        @Query("type") type: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("keyword") keyword: String? = null
    ): ApiResponse<ItemPageData>

    @GET("api/item/list")
    suspend fun getItemList(
        @Query("type") type: String
    ): ApiResponse<List<ItemResponse>>

    @GET("api/item/detail")
    suspend fun getItemDetail(
        @Query("itemId") itemId: Int
    ): ApiResponse<ItemDetailResponse>

    @GET("api/qrcode/get")
    suspend fun getQrCode(
        @Query("qrcodeType") qrcodeType: String
    ): ApiResponse<QrCodeData>

    @GET("api/faq/list")
    suspend fun getFaqList(): ApiResponse<List<FaqResponse>>

    @POST("api/feedback/submit")
    suspend fun submitFeedback(
        @Body request: FeedbackSubmitRequest
    ): ApiResponse<Any?>

    @GET("api/feedback/myList")
    suspend fun getMyFeedbackList(): ApiResponse<List<FeedbackResponse>>

    /**
     * clientType defaults to ANDROID, and the payload type is nullable, so a successful response
     * may carry no version data.
     */
    @GET("api/version/latest")
    suspend fun getLatestVersion(
        @Query("clientType") clientType: String = "ANDROID"
    ): ApiResponse<AppVersionResponse?>

    @GET("api/user/item")
    suspend fun getUserItemList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<UserItemPageData>

    @GET("api/user/item/suborderContent")
    suspend fun getUserItemSuborderContent(
        @Query("itemId") itemId: Int
    ): ApiResponse<UserItemSuborderContentData>

    @GET("api/user/material/content")
    suspend fun getUserMaterialContent(
        @Query("contentId") contentId: Int
    ): ApiResponse<UserItemSuborderContentData>

    /**
     * A null status is dropped from the URL, but pageNum and pageSize are always sent.
     */
    @GET("api/user/order")
    suspend fun getUserOrderList(
        @Query("status") status: String? = null,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<UserOrderPageData>

    @GET("api/user/coupon")
    suspend fun getUserCouponList(
        @Query("status") status: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<UserCouponPageData>

    @POST("api/redemption/exchange")
    suspend fun exchangeRedemption(@Body request: RedemptionRequest): ApiResponse<RedemptionExchangeData>

    @GET("api/order/detail")
    suspend fun getOrderDetail(@Query("orderId") orderId: Long): ApiResponse<OrderDetailResponse>

    /**
     * The body is a free-form map. JvmSuppressWildcards keeps the Java type as Map<String, Object>
     * without a wildcard, which Retrofit would reject.
     */
    @POST("api/order/prepay")
    suspend fun createOrderPrepay(@Body request: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<OrderPrepayData>

    @POST("api/order/coinPay")
    suspend fun coinPayOrder(@Body request: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<OrderPrepayData>

    @POST("api/order/pay")
    suspend fun payOrder(@Body request: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<OrderPrepayData>

    @POST("api/order/refund")
    suspend fun submitOrderRefund(@Body request: OrderRefundRequest): ApiResponse<Boolean>

    /**
     * Although this is a POST, the order id travels as a URL query parameter and the request has
     * no body.
     */
    @POST("api/order/cancel")
    suspend fun cancelOrder(@Query("orderId") orderId: Long): ApiResponse<Boolean>

    @POST("api/user/readFeedback")
    suspend fun readFeedback(): ApiResponse<Any?>

    @POST("api/user/readRefund")
    suspend fun readRefund(): ApiResponse<Any?>

    /**
     * The caller builds the MultipartBody.Part, and the response data is a single string.
     */
    @Multipart
    @POST("api/file/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): ApiResponse<String>
}
