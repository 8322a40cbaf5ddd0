package com.dortavio.tdd.growth.presentation.viewmodel

import com.dortavio.tdd.model.growth.KnowledgeTopicData

/**
 * 专题数据获取成功
 */
data class TopicSuccess(
    val data: List<KnowledgeTopicData>,
) : TopicState()
