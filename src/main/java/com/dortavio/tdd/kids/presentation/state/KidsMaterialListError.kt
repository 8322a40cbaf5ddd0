/*
 * Material-list state carrying a message; as a data class, equal messages compare equal.
 */
package com.dortavio.tdd.kids.presentation.state

data class KidsMaterialListError(
    val message: String,
) : KidsMaterialListState()
