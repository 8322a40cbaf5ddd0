/*
 * Declares the Retrofit endpoints for account operations: SMS code sending and checking, phone
 * rebinding, the 青少年模式 settings, badges and purchase reading. Each call is a suspend function
 * whose relative path is resolved against the Retrofit base URL. POST calls serialize their
 * request model as the JSON body. Every response arrives wrapped in ApiResponse.
 */
package com.dortavio.tdd.network.service

import com.dortavio.tdd.model.account.ChangePhoneRequest
import com.dortavio.tdd.model.account.SendCodeRequest
import com.dortavio.tdd.model.account.SendCodeToMobileRequest
import com.dortavio.tdd.model.account.UpdateUserChildRequest
import com.dortavio.tdd.model.account.UserChildData
import com.dortavio.tdd.model.account.VerifyCodeRequest
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.profile.UserBadgeData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit builds the implementation through create(). For suspend functions that return a body
 * type, a non-2xx HTTP status is thrown as HttpException instead of being returned as a value.
 */
interface AccountService {
    /**
     * 发送短信验证码到目标手机号
     */
    @POST("api/sms/send-code/mobile")
    suspend fun sendCodeToMobile(@Body request: SendCodeToMobileRequest): ApiResponse<Boolean>


    /**
     * 更换绑定手机号
     */
    @POST("api/user/change-phone")
    suspend fun changePhone(@Body request: ChangePhoneRequest): ApiResponse<Boolean>

    /**
     * 发送短信验证码
     */
    @POST("api/sms/send-code")
    suspend fun sendCode(@Body request: SendCodeRequest): ApiResponse<Boolean>

    /**
     * 校验短信验证码
     */
    @POST("api/sms/verify-code")
    suspend fun verifyCode(@Body request: VerifyCodeRequest): ApiResponse<Boolean>

    /**
     * 获取青少年模式信息
     */
    @GET("api/user-child/info")
    suspend fun getUserChildInfo(): ApiResponse<UserChildData>

    /**
     * 更新青少年模式信息
     */
    @POST("api/user-child/update")
    suspend fun updateUserChild(@Body request: UpdateUserChildRequest): ApiResponse<Boolean>

    /**
     * 获取用户勋章信息
     */
    @GET("api/user/badge")
    suspend fun getUserBadge(): ApiResponse<UserBadgeData>

    /**
     * 发送短信验证码（测试接口）
     */
    @POST("api/sms/send-code/test")
    suspend fun sendCodeTest(@Body request: SendCodeRequest): ApiResponse<String>

    @POST("api/user/readPurchased")
    suspend fun readPurchased(): ApiResponse<Boolean>
}
