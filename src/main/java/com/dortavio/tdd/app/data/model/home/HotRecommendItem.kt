package com.dortavio.tdd.app.data.model.home

/** 热销推荐课程 */
data class HotRecommendItem(
    val courseId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val price: Int = 0,
    val originalPrice: Int = 0,
    val imageUrl: String = "",
)
