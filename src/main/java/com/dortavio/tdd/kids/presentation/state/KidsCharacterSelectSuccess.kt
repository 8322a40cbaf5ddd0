package com.dortavio.tdd.kids.presentation.state

import com.dortavio.tdd.model.kids.CharacterItem

/**
 * 成功态。
 */
data class KidsCharacterSelectSuccess(
    val list: List<CharacterItem>
) : KidsCharacterSelectState()
