package com.dortavio.tdd.model.growth

import com.dortavio.tdd.model.home.KnowledgePointStat

/**
 * 知识图谱产品数据
 */
data class KnowledgeProductData(
    val knowledgePointStat: KnowledgePointStat?,
    val productKnowledgePointList: List<ProductKnowledgePoint>?  // 各产品已/未看知识点数量
)
