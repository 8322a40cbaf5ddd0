package com.dortavio.tdd.model.kids

/**
 * 材料列表接口返回结构
 * 包含专题主题(topic)及内容视频列表(contentList)
 */
data class MaterialListResponse(
    val topic: String?,
    val contentList: List<KidsContentVideo>?
)
