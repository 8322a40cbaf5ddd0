package com.dortavio.tdd.kids.presentation.state

import com.dortavio.tdd.model.kids.FavoriteItem

/**
 * 成功状态:保存列表与分页能力标记。
 */
data class KidsFavoriteSuccess(
    val list: List<FavoriteItem>,
    val isLoadMore: Boolean,
    val hasMore: Boolean
) : KidsFavoriteState()
