/*
 * Sealed parent, so a `when` over watch-record states can be checked for exhaustiveness.
 */
package com.dortavio.tdd.growth.presentation.state

sealed class WatchRecordState
