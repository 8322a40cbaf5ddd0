package com.dortavio.tdd.growth.data.model

import com.dortavio.tdd.growth.ui.activity.VideoItem

/**
 * 学习记录数据
 */
data class StudyRecord(
    val date: String,              // 日期，如 "07月07日"
    val totalCount: Int,           // 总学习数量
    val videoList: List<VideoItem> // 该日期下的视频列表
)
