/*
 * Watch-statistics failure state that carries only a message string.
 */
package com.dortavio.tdd.growth.presentation.state

data class WatchStatError(val message: String) : WatchStatState()
