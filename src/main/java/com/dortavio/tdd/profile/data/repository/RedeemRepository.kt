/*
 * Wraps a redemption code in a RedemptionRequest, sends it through the profile service and returns
 * the service's response unchanged.
 */
package com.dortavio.tdd.profile.data.repository

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.profile.RedemptionExchangeData
import com.dortavio.tdd.model.profile.RedemptionRequest
import com.dortavio.tdd.network.service.ProfileService
import javax.inject.Inject

/**
 * 兑换码兑换仓库
 */
class RedeemRepository @Inject constructor(
    private val profileService: ProfileService
) {

    /**
     * 兑换兑换码
     */
    suspend fun exchangeRedemption(redemptionCode: String): ApiResponse<RedemptionExchangeData> {
        // The code is wrapped exactly as given, with no trimming or empty check, so blank input
        // still reaches the service.
        return profileService.exchangeRedemption(RedemptionRequest(redemptionCode))
    }
}
