/*
 * Network-failure outcome of the material list; it carries a message string.
 */
package com.dortavio.tdd.kids.presentation.state

data class KidsMaterialListNetworkError(val message: String) : KidsMaterialListState()
