/*
 * Recent-watch loading state; isLoadMore is its only field and decides equality.
 */
package com.dortavio.tdd.kids.presentation.state

data class KidsRecentWatchLoading(val isLoadMore: Boolean) : KidsRecentWatchState()
