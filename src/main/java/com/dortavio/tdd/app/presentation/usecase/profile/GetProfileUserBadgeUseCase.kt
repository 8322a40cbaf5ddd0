/*
 * Returns the account info repository's user badge response directly; it makes the same call as
 * the main package's GetUserBadgeUseCase.
 */
package com.dortavio.tdd.app.presentation.usecase.profile

import com.dortavio.tdd.account.data.repository.AccountInfoRepository
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.profile.UserBadgeData
import javax.inject.Inject

class GetProfileUserBadgeUseCase @Inject constructor(
    private val accountInfoRepository: AccountInfoRepository
) {
    suspend operator fun invoke(): ApiResponse<UserBadgeData> {
        return accountInfoRepository.getUserBadge()
    }
}
