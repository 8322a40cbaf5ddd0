package com.dortavio.tdd.growth.data.model

/**
 * Learning status of one card; KnowledgePointItem requires it, with no default.
 */
enum class CardState {
    LEARNED,   // 已学习
    NORMAL,    // 正常可学习
    LOCKED     // 待点亮
}
