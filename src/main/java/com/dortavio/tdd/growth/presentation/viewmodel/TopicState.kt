package com.dortavio.tdd.growth.presentation.viewmodel

/**
 * 专题状态
 */
sealed class TopicState
