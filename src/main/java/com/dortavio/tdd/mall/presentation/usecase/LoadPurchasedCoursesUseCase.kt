/*
 * Serves the purchased-courses screen's data from one repository: a user item list or page by page
 * number and size, plus a customer QR code string.
 */
package com.dortavio.tdd.mall.presentation.usecase

import com.dortavio.tdd.mall.data.model.PurchasedCourseModel
import com.dortavio.tdd.mall.data.repository.PurchasedCoursesPageResult
import com.dortavio.tdd.mall.data.repository.PurchasedCoursesRepository
import javax.inject.Inject

class LoadPurchasedCoursesUseCase @Inject constructor(
    private val repository: PurchasedCoursesRepository
) {
    /**
     * Returns just the list of purchased courses for the page.
     */
    suspend operator fun invoke(pageNum: Int, pageSize: Int): List<PurchasedCourseModel> {
        return repository.getUserItemList(pageNum, pageSize)
    }

    /**
     * Same paging arguments, but it returns the repository's PurchasedCoursesPageResult.
     */
    suspend fun loadPage(pageNum: Int, pageSize: Int): PurchasedCoursesPageResult {
        return repository.getUserItemPage(pageNum, pageSize)
    }

    /**
     * Takes no paging arguments and returns the QR code string from the same repository.
     */
    suspend fun getCustomerQrCode(): String {
        return repository.getCustomerQrCode()
    }
}
