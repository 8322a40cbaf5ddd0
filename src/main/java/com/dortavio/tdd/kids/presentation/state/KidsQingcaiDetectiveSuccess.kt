/*
 * Successful detective outcome that holds the list of content materials.
 */
package com.dortavio.tdd.kids.presentation.state

import com.dortavio.tdd.model.kids.KidsContentMaterial

data class KidsQingcaiDetectiveSuccess(val list: List<KidsContentMaterial>) : KidsQingcaiDetectiveState()
