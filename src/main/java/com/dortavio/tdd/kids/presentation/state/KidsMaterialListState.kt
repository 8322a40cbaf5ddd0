/*
 * Sealed root for material list states, so a when over its subtypes can be exhaustive.
 */
package com.dortavio.tdd.kids.presentation.state

sealed class KidsMaterialListState
