package com.dortavio.tdd.growth.data.model

/**
 * 视频数据项
 */
data class VideoItem(
    val imageRes: Int,      // 图片资源
    val tag: String,        // 标签，如"科学8-6"
    val title: String,      // 视频标题
    val subtitle: String,   // 副标题（如"蚯蚓怎么呼吸"）
    val category: String,   // 分类
    val progress: Int       // 学习进度（百分比）
)
