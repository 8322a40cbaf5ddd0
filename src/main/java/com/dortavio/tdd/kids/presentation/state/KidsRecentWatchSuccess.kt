/*
 * Recent-watch success holding favorite items plus separate isLoadMore and hasMore flags.
 */
package com.dortavio.tdd.kids.presentation.state

import com.dortavio.tdd.model.kids.FavoriteItem

data class KidsRecentWatchSuccess(val list: List<FavoriteItem>, val isLoadMore: Boolean, val hasMore: Boolean) : KidsRecentWatchState()
