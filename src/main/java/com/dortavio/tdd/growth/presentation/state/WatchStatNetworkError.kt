/*
 * Watch-statistics network failure state; unlike the watch-record variant, it has no refresh or
 * load-more flags.
 */
package com.dortavio.tdd.growth.presentation.state

data class WatchStatNetworkError(
    val message: String
) : WatchStatState()
