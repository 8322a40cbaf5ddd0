/*
 * Courses empty state holding one required pull-to-refresh flag that has no default.
 */
package com.dortavio.tdd.mall.presentation.state

data class PurchasedCoursesEmpty(
    val isPullToRefresh: Boolean
) : PurchasedCoursesState()
