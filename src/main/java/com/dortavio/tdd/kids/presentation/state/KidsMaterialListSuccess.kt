/*
 * Loaded material list of videos, with an optional topic that defaults to null.
 */
package com.dortavio.tdd.kids.presentation.state

import com.dortavio.tdd.model.kids.KidsContentVideo

data class KidsMaterialListSuccess(val list: List<KidsContentVideo>, val topic: String? = null) : KidsMaterialListState()
