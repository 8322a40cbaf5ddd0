package com.dortavio.tdd.growth.ui.activity

import com.dortavio.tdd.growth.data.model.KnowledgePageType

/**
 * Internal, so KnowledgeTopicActivity can use it; Res fields are plain Int resource ids, unchecked.
 */
internal data class TopicUiConfig(
    val product: String,
    val headerBackgroundRes: Int,
    val headerTitleRes: Int,
    val pageType: KnowledgePageType,
    val logTag: String
)
