/*
 * Material-list state with no fields; every use shares this one singleton instance.
 */
package com.dortavio.tdd.kids.presentation.state

object KidsMaterialListEmpty : KidsMaterialListState()
