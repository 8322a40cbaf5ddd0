package com.dortavio.tdd.growth.presentation.viewmodel

/**
 * 专题数据加载错误状态
 * @property message 错误信息
 */
data class TopicError(val message: String) : TopicState()
