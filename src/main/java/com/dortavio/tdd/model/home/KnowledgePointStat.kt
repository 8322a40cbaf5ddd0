package com.dortavio.tdd.model.home

// 知识点统计
data class KnowledgePointStat(
    val totalKnowledgePoint: Int?,
    val yearKnowledgePoint: Int?,
    val monthKnowledgePoint: Int?

)
