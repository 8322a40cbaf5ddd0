/*
 * Forwards an after-sales request to the repository unchanged and returns its Boolean result. Only
 * an image count is passed, not the images.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.profile.data.repository.AfterSalesRepository
import javax.inject.Inject

/** 提交售后申请用例 */
class SubmitAfterSalesUseCase @Inject constructor(
    private val repository: AfterSalesRepository
) {
    suspend operator fun invoke(
        type: String,
        description: String,
        contactName: String,
        contactPhone: String,
        imageCount: Int
    ): Boolean {
        return repository.submitAfterSales(type, description, contactName, contactPhone, imageCount)
    }
}
