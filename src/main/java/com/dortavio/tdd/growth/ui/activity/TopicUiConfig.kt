package com.dortavio.tdd.growth.ui.activity

import com.dortavio.tdd.growth.data.model.KnowledgePageType

/**
 * Private, so only this file can use it; Res fields are plain Int resource ids, unchecked.
 */
private data class TopicUiConfig(
    val product: String,
    val headerBackgroundRes: Int,
    val headerTitleRes: Int,
    val pageType: KnowledgePageType,
    val logTag: String
)
