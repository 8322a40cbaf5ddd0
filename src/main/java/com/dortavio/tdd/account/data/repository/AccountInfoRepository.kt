/*
 * Forwards account operations (child profile, verification codes, phone change, badge data and a
 * read-purchased call) to the injected AccountService, with one method per endpoint. Each suspend
 * method returns the service's ApiResponse untouched, with no Result wrapping, logging or
 * catching. Unlike the login repositories below, thrown network errors reach the caller, and the
 * caller must check the success flag.
 */
package com.dortavio.tdd.account.data.repository

import com.dortavio.tdd.model.account.ChangePhoneRequest
import com.dortavio.tdd.model.account.SendCodeRequest
import com.dortavio.tdd.model.account.SendCodeToMobileRequest
import com.dortavio.tdd.model.account.UpdateUserChildRequest
import com.dortavio.tdd.model.account.UserChildData
import com.dortavio.tdd.model.account.VerifyCodeRequest
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.profile.UserBadgeData
import com.dortavio.tdd.network.service.AccountService

import javax.inject.Inject

/**
 * 账号信息仓库
 */
class AccountInfoRepository @Inject constructor(
    private val accountService: AccountService
) {
    suspend fun getUserChildInfo(): ApiResponse<UserChildData> =
        accountService.getUserChildInfo()

    suspend fun updateUserChild(request: UpdateUserChildRequest): ApiResponse<Boolean> =
        accountService.updateUserChild(request)

    suspend fun sendCode(request: SendCodeRequest): ApiResponse<Boolean> =
        accountService.sendCode(request)

    /**
     * Takes the same SendCodeRequest as sendCode, but its response payload is a String rather than
     * a Boolean.
     */
    suspend fun sendCodeTest(request: SendCodeRequest): ApiResponse<String> =
        accountService.sendCodeTest(request)

    suspend fun sendCodeToMobile(request: SendCodeToMobileRequest): ApiResponse<Boolean> =
        accountService.sendCodeToMobile(request)

    suspend fun verifyCode(request: VerifyCodeRequest): ApiResponse<Boolean> =
        accountService.verifyCode(request)

    suspend fun changePhone(request: ChangePhoneRequest): ApiResponse<Boolean> =
        accountService.changePhone(request)

    suspend fun getUserBadge(): ApiResponse<UserBadgeData> =
        accountService.getUserBadge()

    suspend fun readPurchased(): ApiResponse<Boolean> =
        accountService.readPurchased()
}
