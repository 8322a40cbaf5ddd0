/*
 * Checks an after-sales submission locally: submitAfterSales returns true only when every text
 * field is non-blank and imageCount is zero or more.
 */
package com.dortavio.tdd.profile.data.repository

import javax.inject.Inject

class AfterSalesRepository @Inject constructor() {
    suspend fun submitAfterSales(
        type: String,
        description: String,
        contactName: String,
        contactPhone: String,
        imageCount: Int
    ): Boolean {
        // 仅校验参数，不调用接口
        return type.isNotBlank() && description.isNotBlank() &&
            contactName.isNotBlank() && contactPhone.isNotBlank() && imageCount >= 0
    }
}
