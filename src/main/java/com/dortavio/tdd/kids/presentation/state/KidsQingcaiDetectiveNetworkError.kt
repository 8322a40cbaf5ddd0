/*
 * Network-failure outcome of the detective list; it carries a message string.
 */
package com.dortavio.tdd.kids.presentation.state

data class KidsQingcaiDetectiveNetworkError(val message: String) : KidsQingcaiDetectiveState()
