package com.dortavio.tdd.growth.data.model

/**
 * 页面来源类型
 */
enum class KnowledgePageType {
    /**
     * KnowledgePointItem falls back to SCIENCE when no page type is given.
     */
    SCIENCE,    // 科学
    CHINESE     // 识字
}
