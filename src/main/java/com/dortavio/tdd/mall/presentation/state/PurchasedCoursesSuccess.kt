/*
 * Success state holding a list of purchased courses, a pull-to-refresh flag and the paging
 * counters current and pages.
 */
package com.dortavio.tdd.mall.presentation.state

import com.dortavio.tdd.mall.data.model.PurchasedCourseModel

data class PurchasedCoursesSuccess(
    val list: List<PurchasedCourseModel>,
    val isPullToRefresh: Boolean,
    val current: Int,
    val pages: Int
) : PurchasedCoursesState()
