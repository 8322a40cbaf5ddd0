/*
 * Loads coupons by status in two shapes, and both delegate to one repository with the same status,
 * page number and page size.
 */
package com.dortavio.tdd.mall.presentation.usecase

import com.dortavio.tdd.mall.data.model.CouponModel
import com.dortavio.tdd.mall.data.repository.CouponListRepository
import com.dortavio.tdd.mall.data.repository.CouponPageResult
import javax.inject.Inject

class LoadCouponListUseCase @Inject constructor(
    private val repository: CouponListRepository
) {
    /**
     * Returns only the coupon list for the requested page, and passes the arguments by name
     * without changing them.
     */
    suspend operator fun invoke(status: String, pageNum: Int, pageSize: Int): List<CouponModel> {
        return repository.getCouponList(status = status, pageNum = pageNum, pageSize = pageSize)
    }

    /**
     * Returns the repository's CouponPageResult rather than a bare list, for the same three
     * arguments.
     */
    suspend fun loadPage(status: String, pageNum: Int, pageSize: Int): CouponPageResult {
        return repository.getCouponPage(status = status, pageNum = pageNum, pageSize = pageSize)
    }
}
