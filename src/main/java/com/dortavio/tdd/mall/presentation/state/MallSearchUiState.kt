/*
 * Immutable search snapshot holding whether a search runs, its keyword and the course results.
 */
package com.dortavio.tdd.mall.presentation.state

import com.dortavio.tdd.mall.data.model.CourseItem

data class MallSearchUiState(
    val isSearching: Boolean = false,
    val keyword: String = "",
    val searchResults: List<CourseItem> = emptyList()
)
