/*
 * Calls the account service's readPurchased once per invocation and returns nothing. Any exception
 * it throws reaches the caller.
 */
package com.dortavio.tdd.mall.presentation.usecase

import com.dortavio.tdd.network.service.AccountService
import javax.inject.Inject

class ReadPurchasedUseCase @Inject constructor(
    private val accountService: AccountService
) {
    suspend operator fun invoke() {
        accountService.readPurchased()
    }
}
