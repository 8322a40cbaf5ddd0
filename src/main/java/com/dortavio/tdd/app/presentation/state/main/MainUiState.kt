/*
 * Defaults give an idle screen: not loading, no badge, no error.
 */
package com.dortavio.tdd.app.presentation.state.main

import com.dortavio.tdd.model.profile.UserBadgeData

data class MainUiState(
    val loading: Boolean = false,
    val userBadge: UserBadgeData? = null,
    val error: String? = null
)
