/*
 * Field-less material-list state; being an object, all references are identical.
 */
package com.dortavio.tdd.kids.presentation.state

object KidsMaterialListLoading : KidsMaterialListState()
