/*
 * Sealed root of the recent-watch states, letting a when over them be exhaustive.
 */
package com.dortavio.tdd.kids.presentation.state

sealed class KidsRecentWatchState
