/*
 * Pairs the main screen state's loading, badge and error fields with mall products and a banner
 * URL, all unset by default.
 */
package com.dortavio.tdd.app.presentation.state.profile

import com.dortavio.tdd.mall.data.model.ProductItem
import com.dortavio.tdd.model.profile.UserBadgeData

data class ProfileUiState(
    val loading: Boolean = false,
    val userBadge: UserBadgeData? = null,
    val error: String? = null,
    val mallProducts: List<ProductItem> = emptyList(),
    val bannerImageUrl: String? = null
)
