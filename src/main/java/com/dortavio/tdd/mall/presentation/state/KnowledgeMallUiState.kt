/*
 * Immutable snapshot of a paged course list: separate loading, refresh and load-more flags,
 * current page, loaded items and an optional error.
 */
package com.dortavio.tdd.mall.presentation.state

import com.dortavio.tdd.mall.data.model.CourseItem

data class KnowledgeMallUiState(
    val loading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val currentPage: Int = 0,
    val hasMore: Boolean = true,
    val items: List<CourseItem> = emptyList(),
    val error: String? = null
)
