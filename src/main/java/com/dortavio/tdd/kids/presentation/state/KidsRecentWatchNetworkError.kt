/*
 * Recent-watch network failure that carries a message and an isLoadMore flag.
 */
package com.dortavio.tdd.kids.presentation.state

data class KidsRecentWatchNetworkError(val message: String, val isLoadMore: Boolean) : KidsRecentWatchState()
