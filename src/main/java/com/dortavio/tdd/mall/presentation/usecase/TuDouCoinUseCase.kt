/*
 * Groups three TuDou coin reads, the wallet balance, coin packages and paged records, and each is
 * a direct suspend call to one repository with its result returned as given.
 */
package com.dortavio.tdd.mall.presentation.usecase

import com.dortavio.tdd.mall.data.repository.TuDouCoinRepository
import com.dortavio.tdd.mall.presentation.state.TuDouCoinPackage
import com.dortavio.tdd.mall.presentation.state.TuDouCoinRecordPage
import javax.inject.Inject

class TuDouCoinUseCase @Inject constructor(
    private val repository: TuDouCoinRepository
) {
    /**
     * The balance is an Int from the repository, with no conversion here.
     */
    suspend fun getWalletBalance(): Int = repository.getWalletBalance()

    suspend fun getPackages(): List<TuDouCoinPackage> = repository.getPackages()

    /**
     * Passes the page number and size through, and returns the repository's TuDouCoinRecordPage.
     */
    suspend fun getRecords(pageNum: Int, pageSize: Int): TuDouCoinRecordPage {
        return repository.getRecords(pageNum, pageSize)
    }
}
