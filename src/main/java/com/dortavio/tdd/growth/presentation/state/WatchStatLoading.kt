/*
 * Watch-statistics state that carries no data; as a data object it has a single instance and a
 * readable toString.
 */
package com.dortavio.tdd.growth.presentation.state

data object WatchStatLoading : WatchStatState()
