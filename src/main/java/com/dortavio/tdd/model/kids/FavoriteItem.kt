package com.dortavio.tdd.model.kids

// 收藏项模型
data class FavoriteItem(
    val id: Int?,
    val name: String?,
    val cover: String?,
    val watchProgress: Int?,
    val badge: String?,
    val mediaId: String?
)
