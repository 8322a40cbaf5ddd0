/*
 * Injectable wrapper that forwards a redemption code to RedeemRepository.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.profile.RedemptionExchangeData
import com.dortavio.tdd.profile.data.repository.RedeemRepository

import javax.inject.Inject

class ExchangeRedemptionUseCase @Inject constructor(
    private val repository: RedeemRepository
) {
    /**
     * The code is not checked or trimmed, so an empty string reaches the repository, and its
     * ApiResponse comes back unmapped.
     */
    suspend operator fun invoke(code: String): ApiResponse<RedemptionExchangeData> =
        repository.exchangeRedemption(code)
}
