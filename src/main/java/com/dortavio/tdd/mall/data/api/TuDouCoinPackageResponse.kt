/*
 * Carries one coin package's id, name, price and coin amount; appleProductId and status may be
 * null.
 */
package com.dortavio.tdd.mall.data.api

data class TuDouCoinPackageResponse(
    val id: Int,
    val packageName: String,
    val price: Int,
    val coinAmount: Int,
    val appleProductId: String?,
    val status: String?
)
