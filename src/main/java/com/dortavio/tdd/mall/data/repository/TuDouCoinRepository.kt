/*
 * Wraps the coin wallet endpoints of TuDouCoinApiService and turns their responses into
 * presentation-state models for the mall screens. Each public suspend method makes one API call.
 * If the response reports failure, it throws IllegalStateException carrying the server message, or
 * a fixed fallback text when that message is null or empty. Otherwise it maps the payload through
 * the private toUiModel extensions. Null fields in a successful payload are replaced with defaults
 * rather than rejected, and the class keeps no mutable state, so calls need no particular order.
 */
package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.api.TuDouCoinApiService
import com.dortavio.tdd.mall.data.api.TuDouCoinFlowPageData
import com.dortavio.tdd.mall.data.api.TuDouCoinFlowRecordResponse
import com.dortavio.tdd.mall.data.api.TuDouCoinPackageResponse
import com.dortavio.tdd.mall.data.api.TuDouCoinWalletResponse
import com.dortavio.tdd.mall.presentation.state.TuDouCoinPackage
import com.dortavio.tdd.mall.presentation.state.TuDouCoinRecord
import com.dortavio.tdd.mall.presentation.state.TuDouCoinRecordPage
import com.dortavio.tdd.model.common.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TuDouCoinRepository @Inject constructor(
    private val apiService: TuDouCoinApiService
) {
    /**
     * A successful response with null data yields a balance of 0, not an error.
     */
    suspend fun getWalletBalance(): Int {
        val response = apiService.getCoinWallet()
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "获取钱包信息失败" })
        }
        return response.data?.balance ?: 0
    }

    /**
     * Failure is checked before filtering, and a null package list becomes an empty result.
     */
    suspend fun getPackages(): List<TuDouCoinPackage> {
        val response = apiService.getCoinPackages()
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "获取充值套餐失败" })
        }
        // Only ON_SHELF packages (any letter case) can be bought, as on the payment page.
        return response.data.orEmpty().filter { it.status.equals("ON_SHELF", ignoreCase = true) }.map { it.toUiModel() }
    }

    /**
     * The requested page numbers go to the API unchanged, and missing page metadata is filled in
     * below.
     */
    suspend fun getRecords(pageNum: Int, pageSize: Int): TuDouCoinRecordPage {
        val response = apiService.getCoinRecords(pageNum = pageNum, pageSize = pageSize)
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "获取明细失败" })
        }
        val pageData = response.data
        // A null records list maps to an empty list.
        val records = pageData.records.orEmpty().map { it.toUiModel() }
        // Missing metadata falls back as follows: current becomes the requested pageNum, pages
        // becomes 0, and total becomes the count on this page. For example, 10 records with a null
        // total give total 10.
        val currentPage = pageData.current ?: pageNum
        val totalPages = pageData.pages ?: 0
        val totalCount = pageData.total ?: records.size
        return TuDouCoinRecordPage(
            records = records,
            current = currentPage,
            pages = totalPages,
            total = totalCount
        )
    }

    /**
     * A blank packageName is replaced by the coin amount followed by the coin suffix. The price is
     * the raw value with a yuan suffix appended.
     */
    private fun TuDouCoinPackageResponse.toUiModel(): TuDouCoinPackage {
        return TuDouCoinPackage(
            id = id,
            title = packageName.ifBlank { "${coinAmount}土豆币" },
            price = "${price}元"
        )
    }

    private fun TuDouCoinFlowRecordResponse.toUiModel(): TuDouCoinRecord {
        // Any flow type not in the income set is treated as spending.
        val isIncome = flowType.equals("RECHARGE", ignoreCase = true) || isIncomeFlowType(flowType)
        // For example, flowType "refund" with amount 30 gives "+30", while "PURCHASE" with amount
        // 12 gives "-12". The numeric amount field keeps the raw value.
        val signedAmount = (if (isIncome) "+" else "-") + amount
        // The title uses the remark, falling back to the raw flowType when the remark is null or
        // blank. A null gmtCreate becomes an empty time string.
        return TuDouCoinRecord(
            id = id.toString(),
            title = remark.orEmpty().ifBlank { flowType },
            time = gmtCreate.orEmpty(),
            amount = amount,
            value = signedAmount
        )
    }

    private fun isIncomeFlowType(type: String): Boolean {
        // Upper-casing the input makes the match case-insensitive, so "Bonus" and "BONUS" both
        // count as income.
        return type.uppercase() in setOf("RECHARGE", "REFUND", "REWARD", "BONUS", "INCOME")
    }

    // The records paging mock is currently switched off.
    private fun shouldUseRecordsPagingMock(): Boolean {
        return false
    }

    private fun buildMockRecordPage(pageNum: Int, pageSize: Int): TuDouCoinRecordPage {
        val safePageSize = pageSize.coerceAtLeast(1)
        val totalCount = MOCK_TOTAL_RECORD_COUNT
        val totalPages = (totalCount + safePageSize - 1) / safePageSize
        val safeCurrentPage = pageNum.coerceAtLeast(1)
        val startIndex = (safeCurrentPage - 1) * safePageSize
        val endIndexExclusive = minOf(startIndex + safePageSize, totalCount)
        val records = if (startIndex >= totalCount) {
            emptyList()
        } else {
            (startIndex until endIndexExclusive).map { index ->
                val id = index + 1
                val isIncome = id % 3 != 0
                val base = id % 20 + 1
                val signed = if (isIncome) base else -base
                val amountText = if (isIncome) "+$base" else "-$base"
                val description = if (isIncome) "${base}土豆币充值到账" else "${base}土豆币购买扣除"
                TuDouCoinRecord(
                    id = "mock_$id",
                    title = description,
                    time = "2026-04-${(index % 28) + 1} 12:${(id % 60)}",
                    amount = signed,
                    value = amountText
                )
            }
        }
        TddLogger.d(
            TAG,
            "[RecordsMock] pageNum=$safeCurrentPage, pageSize=$safePageSize, records=${records.size}, total=$totalCount, pages=$totalPages"
        )
        return TuDouCoinRecordPage(
            records = records,
            current = safeCurrentPage,
            pages = totalPages,
            total = totalCount
        )
    }

    companion object {
        private const val TAG = "TuDouCoinRepository"
        private const val DEBUG_ENABLE_RECORDS_PAGING_MOCK = true
        private const val MOCK_TOTAL_RECORD_COUNT = 26
    }
}
