/*
 * Recent-watch error that carries a message and an isLoadMore flag, both used in equality.
 */
package com.dortavio.tdd.kids.presentation.state

data class KidsRecentWatchError(val message: String, val isLoadMore: Boolean) : KidsRecentWatchState()
