package com.dortavio.tdd.mall.data.api

/**
 * 对比详情关联的内容
 * 
 * 字段说明：
 * - name: 内容名称
 * - cover: 内容封面图片URL
 */
data class CompareDetailContentResponse(
    val name: String? = null,
    val cover: String? = null
)
