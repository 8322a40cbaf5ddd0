package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.mall.data.model.PurchasedCourseModel

/**
 * 分页结果模型。
 */
data class PurchasedCoursesPageResult(
    val list: List<PurchasedCourseModel>,
    val current: Int,
    val pages: Int
)
