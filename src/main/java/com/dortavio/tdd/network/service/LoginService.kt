package com.dortavio.tdd.network.service

import com.dortavio.tdd.model.account.FlyVerifyRequest
import com.dortavio.tdd.model.account.LoginRequest
import com.dortavio.tdd.model.account.LoginResponse
import com.dortavio.tdd.model.account.LogoutRequest
import com.dortavio.tdd.model.account.SendAuthCodeRequest
import com.dortavio.tdd.model.common.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 登录相关网络服务接口。
 */
interface LoginService {

    /** 发送验证码。返回 boolean。 */
    @POST("api/auth/send-code")
    suspend fun sendAuthCode(@Body request: SendAuthCodeRequest): ApiResponse<Boolean>

    /** 一键登录校验 */
    @POST("api/auth/flyVerify")
    suspend fun flyVerify(@Body request: FlyVerifyRequest): ApiResponse<LoginResponse>

    /** 账号登录 */
    @POST("api/auth/login")
    suspend fun login(@Body request: LoginRequest): ApiResponse<LoginResponse>
    /** 退出登录 */
    @POST("api/auth/logout")
    suspend fun logout(@Body request: LogoutRequest): ApiResponse<Any>

    /** 账号注销 */
    @POST("api/auth/unregister")
    suspend fun unregister(): ApiResponse<Any>

}
