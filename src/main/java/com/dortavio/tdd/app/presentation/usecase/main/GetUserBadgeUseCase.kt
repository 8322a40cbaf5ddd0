/*
 * Fetches the user's badge data from the account info repository and returns its ApiResponse as
 * is, with no unwrapping or error handling.
 */
package com.dortavio.tdd.app.presentation.usecase.main

import com.dortavio.tdd.account.data.repository.AccountInfoRepository
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.profile.UserBadgeData
import javax.inject.Inject

class GetUserBadgeUseCase @Inject constructor(
    private val accountInfoRepository: AccountInfoRepository
) {
    suspend operator fun invoke(): ApiResponse<UserBadgeData> {
        return accountInfoRepository.getUserBadge()
    }
}
