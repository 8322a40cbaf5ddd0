/*
 * Immutable compare detail screen state whose defaults describe idle: not loading, no plans, index
 * zero, no error.
 */
package com.dortavio.tdd.mall.presentation.state

import com.dortavio.tdd.mall.data.model.CompareDetailPlanItem

data class CompareDetailUiState(
    val loading: Boolean = false,
    val plans: List<CompareDetailPlanItem> = emptyList(),
    val selectedIndex: Int = 0,
    val error: String? = null
)
